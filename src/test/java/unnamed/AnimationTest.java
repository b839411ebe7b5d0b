/*
 * Checks Animation against the player.xani resource and TextDrawer against the default font,
 * drawing into a white Screen and reading pixels back. A time is a short taken from startFrame and
 * moved on by nextFrame; isFinished, getHitBox, getAttackBox and draw all take a sequence index
 * together with such a time. JUnit builds a new instance per test, so each test gets its own blank
 * Screen.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Font;

import org.junit.Test;

public class AnimationTest
{
    /**
     * WHITE is the blank Screen; SHEET is the colour the tests expect wherever a cell of the
     * sprite sheet is drawn.
     */
    private static final int WHITE = 0xffffff;
    private static final int SHEET = 0x3050c0;
    // player.xani sequence 1, the walk: two cells of 4 ticks each.
    private static final int WALK = 1;

    private final Screen screen = new Screen();

    @Test
    public void timeRunsToTheSequenceEndAndStops() throws Exception
    {
        Animation anim = Animation.load("/player.xani");
        short time = anim.startFrame(WALK, 0);
        // Seven steps leave the walk one tick short of its eight, so it is not yet finished.
        for (int i = 0; i < 7; i++)
        {
            time = anim.nextFrame(WALK, time);
        }
        assertFalse(anim.isFinished(WALK, time));
        time = anim.nextFrame(WALK, time);
        assertTrue(anim.isFinished(WALK, time));
        // Once finished, nextFrame returns the time unchanged, so time holds at the end rather
        // than wrapping back to the first cell.
        assertEquals(time, anim.nextFrame(WALK, time));
    }

    @Test
    public void boxesBelongToTheCellShown() throws Exception
    {
        Animation anim = Animation.load("/player.xani");
        // With four ticks per cell, ticks 0 to 3 show the first cell and 4 to 7 the second, so
        // only the second value changes, from -22 to -20, as time crosses from 3 to 4.
        assertArrayEquals(new int[] {-6, -22, 6, 0}, anim.getHitBox(WALK, (short)3));
        assertArrayEquals(new int[] {-6, -20, 6, 0}, anim.getHitBox(WALK, (short)4));
        // At the end the last cell stays.
        assertArrayEquals(new int[] {-6, -20, 6, 0}, anim.getHitBox(WALK, (short)8));
        // Boxes with x1 == x2 are none: the walk has no attack, the death (3) no hit box.
        assertNull(anim.getAttackBox(WALK, (short)0));
        assertNull(anim.getHitBox(3, (short)0));
    }

    @Test
    public void flippedCellsAreMirroredAboutX() throws Exception
    {
        Animation anim = Animation.load("/player.xani");
        // The walk cell is 16 px wide from dx -10: pixels 40 to 55 at x 50, and 44 to 59
        // mirrored.
        anim.draw(screen.g, 50, 100, WALK, 0, 0, false);
        // Rows 90 and 130 lie 10 px above their anchors at y 100 and 140, inside the cell.
        // Unflipped, the cell starts at 50 - 10 = 40, so 56 is the first column past 55.
        assertEquals(SHEET, screen.pixel(40, 90));
        assertEquals(WHITE, screen.pixel(56, 90));
        anim.draw(screen.g, 50, 140, WALK, 0, 0, true);
        // Flipped, the span starts at 50 + 10 - 16 = 44 and ends at 59, so 43 stays white.
        assertEquals(WHITE, screen.pixel(43, 130));
        assertEquals(SHEET, screen.pixel(44, 130));
        assertEquals(SHEET, screen.pixel(59, 130));
    }

    @Test
    public void textWiderThanItsBoxWrapsInsideIt()
    {
        Font font = Font.getDefaultFont();
        // The box is as wide as the wider half of the text, so the whole string cannot fit on one
        // line but each half can; it is three lines tall.
        int w = Math.max(font.stringWidth("PRESS 5"), font.stringWidth("TO START"));
        int h = font.getHeight();
        TextDrawer.draw(screen.g, "PRESS 5 TO START", 10, 10, w, 3 * h, 4);
        int inkPerLine[] = new int[4];
        for (int y = 0; y < 160; y++)
        {
            for (int x = 0; x < 128; x++)
            {
                if (screen.pixel(x, y) != WHITE)
                {
                    assertTrue("ink outside the box at x " + x, x >= 10 && x < 10 + w);
                    // Each inked pixel is counted against the text line (y - 10) / h it falls in,
                    // clamped to 0..3 so pixels above the box or far below it still land in a
                    // bucket.
                    inkPerLine[Math.min(3, Math.max(0, (y - 10) / h))]++;
                }
            }
        }
        // Exactly two lines are used: the wrap makes a second line, and nothing spills into the
        // third or below.
        assertTrue(inkPerLine[0] > 0);
        assertTrue(inkPerLine[1] > 0);
        assertEquals(0, inkPerLine[2] + inkPerLine[3]);
    }
}
