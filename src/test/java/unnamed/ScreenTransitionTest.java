/*
 * Creates a ScreenTransition of every kind from 0 to 20 on one Screen and renders it. For each
 * kind, isFinished must stay false through RENDERS[kind] - 1 renders and turn true on the next.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ScreenTransitionTest
{
    // Renders until each kind, 0 to 20, finishes.
    private static final int RENDERS[] = {16, 12, 9, 9, 16, 11, 11, 10, 10, 11, 11, 16, 16, 16, 16, 16, 16, 16, 16, 10, 10};

    @Test
    public void eachKindFinishesAfterItsOwnNumberOfRenders()
    {
        Screen screen = new Screen();
        for (int kind = 0; kind < 21; kind++)
        {
            ScreenTransition wipe = new ScreenTransition((byte)kind);
            // Counting from 1 gives RENDERS[kind] - 1 renders here; for kind 2 that means renders
            // 1 to 8 are unfinished and the 9th finishes it.
            for (int i = 1; i < RENDERS[kind]; i++)
            {
                wipe.render(screen.g);
                assertFalse("kind " + kind + " finished after " + i, wipe.isFinished());
            }
            wipe.render(screen.g);
            assertTrue("kind " + kind, wipe.isFinished());
        }
    }
}
