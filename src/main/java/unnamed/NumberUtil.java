/*
 * Numbers keep their long value, strings are parsed as decimal, and anything else becomes 0.
 */
package unnamed;

/**
 * Reads config values as numbers.
 */
public final class NumberUtil
{
    private NumberUtil()
    {
    }

    public static Long toNumber(Object value)
    {
        // A missing or unreadable value counts as 0.
        if (value instanceof Number)
        {
            // longValue truncates toward zero, so a Double 2.9 reads as 2.
            return new Long(((Number)value).longValue());
        }
        if (value instanceof String)
        {
            try
            {
                return new Long(Long.parseLong((String)value));
            }
            catch (NumberFormatException e) {}
        }
        return new Long(0);
    }
}
