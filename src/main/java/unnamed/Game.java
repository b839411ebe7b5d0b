/*
 * Game is the single Canvas and the Runnable that drives it: run calls tick, then repaint and
 * serviceRepaints, so paint finishes before the 50 ms sleep. tick applies a scene change recorded
 * by changeScene, rebuilding the map with a fresh player and a random transition. paint clears to
 * white and draws the scene and any running transition, which carries all per-frame work, because
 * scenes update as they render. Keys set and clear bits that ActorController polls, and presses
 * also reach the scene.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The 128x160 screen, the loop and the current scene, with the map's actors, camera and player.
 * Keys become buttons 0 to 4 (FIRE, LEFT, RIGHT, UP, DOWN), held as the bits 1 << button.
 */
public final class Game extends Canvas
    implements Runnable
{
    private static Game instance;
    private static int tickCount;
    private GameGraphics graphics;
    private Scene scene;
    private ScreenTransition transition;
    /**
     * -1 means no change is waiting.
     */
    private int pendingScene;
    private ActorList actorList;
    private Camera camera;
    private Player player;
    private int keys;

    private Game()
    {
        // The intro scene is set in the constructor, so paint has a scene before the loop's first
        // tick.
        setFullScreenMode(true);
        graphics = new GameGraphics(128, 160);
        actorList = new ActorList();
        camera = new Camera();
        pendingScene = -1;
        IntroScene intro = new IntroScene();
        intro.loadResource("/logo.png");
        intro.loadResource("/intro.xani");
        // After the menu, the story plays these and blinks the caption over the last one.
        intro.addStoryResource("/intro.xani");
        intro.addStoryResource("/story.png");
        intro.setTextLayout("PRESS 5", 0, 136, 128, 20, Graphics.HCENTER);
        scene = intro;
    }

    public static Game getInstance()
    {
        if (instance == null)
        {
            instance = new Game();
        }
        return instance;
    }

    public static int getTickCount()
    {
        return tickCount;
    }

    public final ActorList getActorList()
    {
        return actorList;
    }

    public final Camera getCamera()
    {
        return camera;
    }

    public final Player getPlayer()
    {
        return player;
    }

    public final int getKeys()
    {
        return keys;
    }

    public final void changeScene(int id)
    {
        // Only recorded: the caller is inside the current scene's render or input, so the
        // switch waits for the loop.
        pendingScene = id;
    }

    /**
     * The loop never exits and ignores interrupts; with a 50 ms sleep on top of each tick and
     * frame, it runs at most 20 frames a second.
     */
    public final void run()
    {
        while (true)
        {
            tick();
            repaint();
            serviceRepaints();
            try
            {
                Thread.sleep(50);
            }
            catch (InterruptedException e) {}
        }
    }

    final void tick()
    {
        // Scene 0, the map, is the only scene that the game changes to.
        if (pendingScene == 0)
        {
            scene.release();
            scene = startMap();
            transition = new ScreenTransition((byte)RandomUtil.nextInt(21));
        }
        // Cleared on every tick, so an id other than 0 is dropped and a 0 is acted on once.
        pendingScene = -1;
        tickCount++;
    }

    private Scene startMap()
    {
        // The list is emptied before the new player is added, so no actor from an earlier map
        // remains.
        actorList.clear();
        player = new Player();
        try
        {
            player.setAnimation(Animation.load("/player.xani"));
        }
        catch (IOException e)
        {
            // A missing or unreadable player animation ends the loop thread with this exception.
            throw new RuntimeException(e.toString());
        }
        player.setController(new ActorController());
        player.reset();
        // Facing 8 is RIGHT in ActorController's mapping.
        player.setPosition(24, 80, 0, (byte)8);
        actorList.add(player);
        return new MapScene();
    }

    protected final void paint(Graphics g)
    {
        graphics.setGraphics(g);
        graphics.setColor(0xffffff);
        graphics.fillRect(0, 0, 128, 160);
        scene.render(graphics);
        if (transition != null && !transition.isFinished())
        {
            transition.render(graphics);
        }
    }

    protected final void keyPressed(int keyCode)
    {
        int button = toButton(keyCode);
        if (button < 0)
        {
            return;
        }
        // The bit is set before the scene sees the press, so a scene that reads getKeys during
        // dispatch finds the button held.
        keys |= 1 << button;
        scene.dispatchKey(0, button);
    }

    protected final void keyReleased(int keyCode)
    {
        int button = toButton(keyCode);
        if (button >= 0)
        {
            // Releases only clear the bit; scenes are never sent them.
            keys &= ~(1 << button);
        }
    }

    private int toButton(int keyCode)
    {
        // 5 is FIRE as the caption says, also where the keypad gives it no game action (this
        // host's resizable device among them).
        if (keyCode == KEY_NUM5)
        {
            return 0;
        }
        switch (getGameAction(keyCode))
        {
        case FIRE:
            return 0;

        case LEFT:
            return 1;

        case RIGHT:
            return 2;

        case UP:
            return 3;

        case DOWN:
            return 4;

        default:
            return -1;
        }
    }
}
