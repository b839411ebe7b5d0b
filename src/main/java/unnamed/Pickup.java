/*
 * A Pickup has type 7. create loads its animation and returns null for any kind but 0 or for a
 * failed load. spawn resets it, places it, records the ground line and adds it to the actor list.
 * Each update slides y toward that line and restarts its sequence when the sequence ends.
 */
package unnamed;

import java.io.IOException;

/**
 * An item dropped where an actor died. It slides to the player's line and takes no damage.
 */
public final class Pickup extends Actor
{
    private int groundY;

    private Pickup()
    {
        type = 7;
    }

    public static Pickup create(int kind)
    {
        // Kind 0 is the only known kind.
        if (kind != 0)
        {
            return null;
        }
        Pickup pickup = new Pickup();
        try
        {
            pickup.setAnimation(Animation.load("/pickup.xani"));
        }
        catch (IOException e)
        {
            return null;
        }
        return pickup;
    }

    public final void spawn(int px, int py, int pstep, int ground)
    {
        reset();
        // The current facing field is passed unchanged, because spawn takes no direction.
        setPosition(px, py, pstep, facing);
        groundY = ground;
        Game.getInstance().getActorList().add(this);
    }

    public final void setState(int newState)
    {
        state = (byte)newState;
        refreshFrame();
    }

    public final void refreshFrame()
    {
        setFrame(0);
    }

    public final void updateFrame()
    {
        // 3 px a tick toward the ground line, stopping on it.
        if (y < groundY)
        {
            // From y 20 to a ground line at 80 takes 20 ticks; the last step lands exactly on the
            // line because of the min.
            y = Math.min(groundY, y + 3);
        }
        else if (y > groundY)
        {
            y = Math.max(groundY, y - 3);
        }
        if (animation.isFinished(frame, frameTime))
        {
            // Restarting the same sequence once it ends makes it loop.
            setFrame(frame);
        }
    }

    public final void spawnBullet(int x, int y, int dmg, byte dir)
    {
    }

    public final void clearState()
    {
    }
}
