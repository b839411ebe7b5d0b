/*
 * Plays the intro through the shared Game singleton and also drives IntroScene objects directly.
 * Keys go in through press, time moves through tick and repeated paints, and progress is judged by
 * sampling known colours on a Screen image. Game.getInstance is shared by every test, so the fixed
 * name order matters: the first test must see the intro from its start, and the later ones compare
 * the Game's player before and after their own scene.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

// The first test plays the game's own intro; the second leaves whatever scene is on for the map.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class IntroSceneTest
{
    /**
     * Colours expected at the sampled points for the logo, the animation's sheet and the story
     * picture.
     */
    private static final int WHITE = 0xffffff;
    private static final int LOGO = 0xc03030;
    private static final int SHEET = 0x3050c0;
    private static final int STORY = 0x202060;

    /**
     * Game paints through the Graphics of screen.image, while IntroScene objects render through
     * screen.g; both land in the same image.
     */
    private final Screen screen = new Screen();
    private final Game game = Game.getInstance();

    /**
     * A press is always followed by its release, so no key is left held into the next frame.
     */
    private void press(int key)
    {
        game.keyPressed(key);
        game.keyReleased(key);
    }

    /**
     * The pixel is checked before each paint, so nothing is painted if it already matches; after
     * 100 paints the test fails instead of looping forever.
     */
    private void paintUntil(int x, int y, int rgb)
    {
        for (int i = 0; screen.pixel(x, y) != rgb; i++)
        {
            assertTrue("never shown", i < 100);
            game.paint(screen.image.getGraphics());
        }
    }

    @Test
    public void introPlaysFromLogoThroughMenuFadeAndStoryToTheMap() throws Exception
    {
        game.paint(screen.image.getGraphics());
        assertEquals(LOGO, screen.pixel(64, 80));
        // Before the menu, input is ignored.
        press(game.getKeyCode(Canvas.FIRE));
        press(game.getKeyCode(Canvas.RIGHT));
        // A tick after FIRE and RIGHT still leaves no player, which shows that those keys were
        // dropped.
        game.tick();
        assertNull(game.getPlayer());
        // The wait is in real time, not in ticks or paints.
        Thread.sleep(1600);
        // The animation on white, then the menu in its place.
        paintUntil(64, 80, SHEET);
        // The corner stays white while the animation shows at the centre.
        assertEquals(WHITE, screen.pixel(10, 10));
        // The last cell, 32 px wide, then none.
        paintUntil(50, 94, SHEET);
        // (50, 94) turning white again marks the end of the last cell.
        paintUntil(50, 94, WHITE);
        press(Canvas.KEY_NUM5);
        // FIRE went to the menu alone: the intro goes on.
        game.tick();
        // The fade (opaque black on this host) draws 0 to 100 percent in 11 frames, then the
        // story starts on white.
        for (int i = 0; i < 10; i++)
        {
            game.paint(screen.image.getGraphics());
            assertEquals(0, screen.pixel(10, 10));
        }
        // The eleventh paint is the first after the fade.
        game.paint(screen.image.getGraphics());
        assertEquals(WHITE, screen.pixel(10, 10));
        paintUntil(64, 80, STORY);
        // RIGHT during the story ends it, and the next tick creates the player.
        press(game.getKeyCode(Canvas.RIGHT));
        game.tick();
        assertNotNull(game.getPlayer());
        // The wipe ends within 16 frames and leaves the player on the grid.
        for (int i = 0; i < 16; i++)
        {
            game.paint(screen.image.getGraphics());
        }
        // After the wipe, (24, 70) shows the sheet colour and (20, 10) grey 0x808080.
        assertEquals(SHEET, screen.pixel(24, 70));
        assertEquals(0x808080, screen.pixel(20, 10));
    }

    @Test
    public void withoutStoryResourcesTheFadeGoesStraightToTheMap()
    {
        // Only the intro animation is loaded, so after the fade there is no story to show.
        IntroScene intro = new IntroScene();
        intro.loadResource("/intro.xani");
        Player before = game.getPlayer();
        // FIRE on every frame: it takes effect once the menu is up.
        for (int i = 0; !intro.isFinished(); i++)
        {
            assertTrue("never finished", i < 100);
            intro.render(screen.g);
            // Rendering comes before each key, so the menu can open on one render and take FIRE
            // right after it.
            intro.dispatchKey(0, 0);
        }
        // The earlier player was already set, so a different non-null one shows that this tick
        // started a new map.
        game.tick();
        assertNotSame(before, game.getPlayer());
        assertNotNull(game.getPlayer());
    }

    @Test
    public void withoutFramesTheMenuOpensOnTheFirstRender()
    {
        IntroScene intro = new IntroScene();
        // A path that is not an animation leaves the scene without frames.
        intro.loadResource("/missing.png");
        intro.render(screen.g);
        // FIRE reaches the menu, and the fade then ends the scene.
        intro.dispatchKey(0, 0);
        // Eleven renders match the fade length seen in the first test.
        for (int i = 0; i < 11; i++)
        {
            intro.render(screen.g);
        }
        assertTrue(intro.isFinished());
    }
}
