/*
 * startApp makes the Game singleton the current display and starts its run loop on a thread once;
 * pauseApp and destroyApp leave that thread alone.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The class the host starts: it shows the game and starts its loop.
 */
public final class GameMIDlet extends MIDlet
{
    private Thread loop;

    protected void startApp()
    {
        Game game = Game.getInstance();
        Display.getDisplay(this).setCurrent(game);
        // startApp runs again after a pause, and the loop must only start once.
        if (loop == null)
        {
            loop = new Thread(game);
            loop.start();
        }
    }

    protected void pauseApp()
    {
    }

    protected void destroyApp(boolean unconditional)
    {
    }
}
