/*
 * Splits text at single spaces and packs words greedily into lines no wider than w, drawing each
 * line at the anchor's x and moving down by the font height. The box only clips: lines below y + h
 * are still drawn but cut off, and resetClip restores the clip at the end.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws text word-wrapped inside a box in the default font.
 */
public final class TextDrawer
{
    private TextDrawer()
    {
    }

    public static void draw(Painter g, String text, int x, int y, int w, int h, int anchor)
    {
        Font font = Font.getDefaultFont();
        g.setFont(font);
        g.setClip(x, y, w, h);
        // Only the horizontal anchor bits place a line; lines always run down from the top.
        int hAnchor = anchor & (Graphics.LEFT | Graphics.HCENTER | Graphics.RIGHT);
        int lx = x;
        if (hAnchor == Graphics.HCENTER)
        {
            lx = x + w / 2;
        }
        else if (hAnchor == Graphics.RIGHT)
        {
            lx = x + w;
        }
        else
        {
            hAnchor = Graphics.LEFT;
        }
        int ly = y;
        String line = "";
        int start = 0;
        // With "ab cd" the words are "ab" from start 0 and "cd" from start 3, and start 6 ends the
        // loop; two spaces in a row give an empty word, kept as an extra space.
        while (start <= text.length())
        {
            int end = text.indexOf(' ', start);
            if (end < 0)
            {
                end = text.length();
            }
            String word = text.substring(start, end);
            String joined = line.length() == 0 ? word : line + " " + word;
            // A word that does not fit starts the next line; one wider than the box alone is
            // clipped.
            if (line.length() > 0 && font.stringWidth(joined) > w)
            {
                g.drawText(line, lx, ly, hAnchor | Graphics.TOP);
                ly += font.getHeight();
                line = word;
            }
            else
            {
                line = joined;
            }
            start = end + 1;
        }
        // The last line is always drawn, even when empty because text is empty.
        g.drawText(line, lx, ly, hAnchor | Graphics.TOP);
        g.resetClip();
    }
}
