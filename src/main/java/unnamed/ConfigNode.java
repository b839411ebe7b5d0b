/*
 * Named values go into a Hashtable and unnamed rows into a Vector; get(int) counts from 1, so
 * get(1) is the first row added, and get(0) or an index past size throws.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Configuration: values by name, and rows numbered from 1.
 */
public final class ConfigNode
{
    private Hashtable values = new Hashtable();
    private Vector rows = new Vector();

    public final Object get(String name)
    {
        return values.get(name);
    }

    public final Object get(int row)
    {
        return rows.elementAt(row - 1);
    }

    public final int size()
    {
        return rows.size();
    }

    public final void put(String name, Object value)
    {
        values.put(name, value);
    }

    public final void add(Object row)
    {
        rows.addElement(row);
    }
}
