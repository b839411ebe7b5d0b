/*
 * A singleton opens class-path resources as DataInputStreams and caches images by name in a static
 * Hashtable. getImage returns the cached Image or decodes and stores one. release removes an image
 * by identity, so the next request for its name decodes it again.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * Opens class-path resources, and keeps each image loaded through getImage until it is released.
 */
public final class ResourceLoader
{
    private static ResourceLoader instance;
    /**
     * Static, so every caller shares one cache.
     */
    private static Hashtable images = new Hashtable();

    private ResourceLoader()
    {
    }

    public static ResourceLoader getInstance()
    {
        if (instance == null)
        {
            instance = new ResourceLoader();
        }
        return instance;
    }

    public final DataInputStream openStream(String name) throws IOException
    {
        InputStream in = getClass().getResourceAsStream(name);
        // A missing resource becomes an IOException that names it, so Animation.load and getImage
        // fail the same way.
        if (in == null)
        {
            throw new IOException("no resource " + name);
        }
        return new DataInputStream(in);
    }

    public final Image getImage(String name) throws IOException
    {
        Image img = (Image)images.get(name);
        // The image is stored only after a successful decode, so a failed load leaves nothing
        // cached; the stream is closed either way.
        if (img == null)
        {
            DataInputStream in = openStream(name);
            try
            {
                img = Image.createImage(in);
            }
            finally
            {
                in.close();
            }
            images.put(name, img);
        }
        return img;
    }

    public static void release(Object res)
    {
        // Only a kept resource is dropped; the next getImage of its name loads it again.
        for (Enumeration e = images.keys(); e.hasMoreElements();)
        {
            Object key = e.nextElement();
            // Identity comparison: an Image that did not come from this cache is ignored, and
            // returning right after the removal keeps the enumeration from being used after the
            // table changes.
            if (images.get(key) == res)
            {
                images.remove(key);
                return;
            }
        }
    }
}
