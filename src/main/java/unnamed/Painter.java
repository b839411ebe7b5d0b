/*
 * Scenes, actors, Animation and TextDrawer draw only through these calls. setClip and resetClip
 * bracket clipped drawing, as TextDrawer uses them. drawImageRegion takes the source x1, y1, w and
 * h, a transform, then the destination x2 and y2.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

/**
 * The drawing surface that scenes and actors draw on; GameGraphics is the one behind it.
 */
public interface Painter
{
    void drawImageRegion(Image img, int x1, int y1, int w, int h, int trans, int x2, int y2, int anchor);

    int getWidth();

    int getHeight();

    void setColor(int c);

    void setFont(Font f);

    void drawImageAnchored(Image img, int x, int y, int anchor);

    void drawRect(int x, int y, int w, int h);

    void fillRect(int x, int y, int w, int h);

    void drawText(String s, int x, int y, int anchor);

    void drawLine(int x1, int y1, int x2, int y2);

    void setClip(int x, int y, int w, int h);

    void fillFadedBlock(int x, int y, int w, int h, int pattern, int alpha);

    void fillArc(int x, int y, int w, int h, int startAngle, int arcAngle);

    void resetClip();
}
