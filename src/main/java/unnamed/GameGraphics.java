/*
 * Adapts a MIDP Graphics to the Painter interface used by the rest of the game, keeping the screen
 * size for clip resets and mapping level types to cell sizes. setGraphics must be called with the
 * current Graphics before any drawing method, since each one draws through it.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class GameGraphics implements Painter
{
    private int width;
    private int height;
    private Graphics graphics;

    public GameGraphics(int w, int h)
    {
        width = w;
        height = h;
    }

    public final void setGraphics(Graphics g)
    {
        graphics = g;
    }

    public final void drawImageRegion(Image img, int x1, int y1, int w, int h, int trans, int x2, int y2, int anchor)
    {
        // Without a transform, the image is clipped to the target rectangle and drawn shifted by
        // the source offset, so only the w by h region at x1, y1 lands at x2, y2; the clip is then
        // reset to the full screen. Other transforms go through drawRegion.
        if (trans == Sprite.TRANS_NONE)
        {
            graphics.setClip(x2, y2, w, h);
            graphics.drawImage(img, x2 - x1, y2 - y1, anchor);
            resetClip();
        }
        else
        {
            graphics.drawRegion(img, x1, y1, w, h, trans, x2, y2, anchor);
        }
    }

    public final int getWidth()
    {
        return width;
    }

    public final int getHeight()
    {
        return height;
    }

    public final void setColor(int c)
    {
        graphics.setColor(c);
    }

    public final void setFont(Font f)
    {
        graphics.setFont(f);
    }

    public final void drawImageAnchored(Image img, int x, int y, int anchor)
    {
        // Works out the top-left corner here and draws with anchor 0: RIGHT and BOTTOM subtract
        // the full size, HCENTER and VCENTER half of it. A 40 by 20 image at 64, 80 with HCENTER |
        // VCENTER starts at 44, 70.
        int ix = x;
        int iy = y;
        if ((anchor & Graphics.RIGHT) != 0)
        {
            ix = x - img.getWidth();
        }
        else if ((anchor & Graphics.HCENTER) != 0)
        {
            ix = x - (img.getWidth() >> 1);
        }
        if ((anchor & Graphics.BOTTOM) != 0)
        {
            iy = y - img.getHeight();
        }
        else if ((anchor & Graphics.VCENTER) != 0)
        {
            iy = y - (img.getHeight() >> 1);
        }
        graphics.drawImage(img, ix, iy, 0);
    }

    public final void drawRect(int x, int y, int w, int h)
    {
        graphics.drawRect(x, y, w, h);
    }

    public final void fillRect(int x, int y, int w, int h)
    {
        graphics.fillRect(x, y, w, h);
    }

    public final void drawText(String s, int x, int y, int anchor)
    {
        graphics.drawString(s, x, y, anchor);
    }

    public final void drawLine(int x1, int y1, int x2, int y2)
    {
        graphics.drawLine(x1, y1, x2, y2);
    }

    public final void setClip(int x, int y, int w, int h)
    {
        graphics.setClip(x, y, w, h);
    }

    // Covers the whole 128x160 screen with black at the given opacity percentage
    public final void fillFadedBlock(int x, int y, int w, int h, int pattern, int alpha)
    {
        int percent = alpha;
        if (alpha > 100)
        {
            percent = 100;
        }
        // 20480 is 128 times 160, one ARGB pixel each. Only the alpha byte is set: alpha 50 gives
        // 127, or 0x7F000000, and any alpha above 100 is treated as 100.
        int[] buf = new int[20480];
        for (int i = 0; i < buf.length; i++)
        {
            buf[i] = percent * 255 / 100 << 24;
        }
        graphics.drawRGB(buf, 0, 128, 0, 0, 128, 160, true);
    }

    public final void fillArc(int x, int y, int w, int h, int startAngle, int arcAngle)
    {
        graphics.fillArc(x, y, w, h, startAngle, arcAngle);
    }

    public final void resetClip()
    {
        graphics.setClip(0, 0, width, height);
    }

    public static int getCellSize(int levelType)
    {
        // Level types without a case, along with 0 and 4, get 20.
        switch (levelType)
        {
            case 1:
            case 6:
                return 36;

            case 3:
            case 7:
                return 40;

            case 2:
            case 5:
                return 24;

            case 0:
            case 4:
            default:
                return 20;
        }
    }
}
