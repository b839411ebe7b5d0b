/*
 * One Random serves every caller. nextInt(n) gives 0 to n - 1 and throws for n of 0 or less.
 */
package unnamed;

import java.util.Random;

/**
 * Random numbers for the whole game, and the integer square root.
 */
public final class RandomUtil
{
    private static Random random = new Random();

    private RandomUtil()
    {
    }

    public static int nextInt(int n)
    {
        return random.nextInt(n);
    }

    /**
     * The root of the double is truncated, never rounded up.
     */
    public static int sqrt(int n)
    {
        // The integer square root; for example, 41984 (128*128 + 160*160) gives 204.
        return (int)Math.sqrt(n);
    }
}
