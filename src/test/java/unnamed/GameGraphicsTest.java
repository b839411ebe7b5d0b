/*
 * Checks GameGraphics on a Screen: anchored drawing, drawing a cut-out region with a transform,
 * and the static cell-size lookup. Test images are built in memory by block, so the colour of
 * every source pixel follows from its column. Each assertion samples a pixel just inside or just
 * outside the rectangle the drawing should cover.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;

public class GameGraphicsTest
{
    private static final int WHITE = 0xffffff;
    private static final int RED = 0xff0000;
    private static final int BLUE = 0x0000ff;

    /**
     * The left colour fills columns 0 to w/2 - 1 and the right one the other w - w/2 columns, so
     * an odd width gives its extra column to the right; for w 20 that is 0 to 9 and 10 to 19.
     */
    private static Image block(int w, int h, int left, int right)
    {
        // The left half in one colour, the right half in the other.
        Image img = Image.createImage(w, h);
        Graphics g = img.getGraphics();
        g.setColor(left);
        g.fillRect(0, 0, w / 2, h);
        g.setColor(right);
        g.fillRect(w / 2, 0, w - w / 2, h);
        return img;
    }

    @Test
    public void anchoredImagesAreMovedByTheirSize()
    {
        Screen screen = new Screen();
        Image img = block(40, 20, RED, RED);
        // HCENTER | VCENTER at (64, 80): x 44 to 83, y 70 to 89.
        screen.g.drawImageAnchored(img, 64, 80, Graphics.HCENTER | Graphics.VCENTER);
        assertEquals(RED, screen.pixel(44, 70));
        assertEquals(RED, screen.pixel(83, 89));
        assertEquals(WHITE, screen.pixel(43, 70));
        assertEquals(WHITE, screen.pixel(84, 89));
        // RIGHT | BOTTOM at (40, 150): x 0 to 39, y 130 to 149.
        screen.g.drawImageAnchored(img, 40, 150, Graphics.RIGHT | Graphics.BOTTOM);
        assertEquals(RED, screen.pixel(0, 130));
        assertEquals(RED, screen.pixel(39, 149));
        assertEquals(WHITE, screen.pixel(40, 149));
        assertEquals(WHITE, screen.pixel(39, 150));
    }

    @Test
    public void regionsAreCutOutAndMirrored()
    {
        Screen screen = new Screen();
        Image img = block(20, 10, RED, BLUE);
        // The blue half alone, at (50, 50); the red half beside it stays clipped away.
        screen.g.drawImageRegion(img, 10, 0, 10, 10, Sprite.TRANS_NONE, 50, 50, Graphics.TOP | Graphics.LEFT);
        assertEquals(BLUE, screen.pixel(50, 50));
        assertEquals(BLUE, screen.pixel(59, 59));
        assertEquals(WHITE, screen.pixel(49, 50));
        // Afterwards the clip is the whole screen again.
        screen.g.fillRect(0, 0, 1, 1);
        // The pixel turns from white to 0, so the 1x1 fill at the origin, well outside the earlier
        // region, was drawn.
        assertEquals(0, screen.pixel(0, 0));
        // Transform 2 mirrors: blue comes first.
        screen.g.drawImageRegion(img, 0, 0, 20, 10, Sprite.TRANS_MIRROR, 0, 100, Graphics.TOP | Graphics.LEFT);
        assertEquals(BLUE, screen.pixel(0, 100));
        assertEquals(RED, screen.pixel(19, 100));
    }

    @Test
    public void unknownLevelTypesGetTwentyPixelCells()
    {
        // Only 6 and 5 have their own sizes; any other value, whether too large or negative, gets
        // 20.
        assertEquals(36, GameGraphics.getCellSize(6));
        assertEquals(24, GameGraphics.getCellSize(5));
        assertEquals(20, GameGraphics.getCellSize(99));
        assertEquals(20, GameGraphics.getCellSize(-1));
    }
}
