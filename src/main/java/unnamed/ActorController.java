/*
 * Each update turns the held direction buttons into the actor's facing, starts a move when the
 * actor is in state 2, and when no direction is held sends a state 4 actor back to idle.
 */
package unnamed;

/**
 * Steers its actor from the held direction buttons.
 */
public final class ActorController
{
    private Actor actor;

    public final void attach(Actor a)
    {
        actor = a;
    }

    public final void onUpdate()
    {
        int keys = Game.getInstance().getKeys();
        // Buttons 1 to 4 (LEFT, RIGHT, UP, DOWN) are the key bits 2 to 16, and facing uses 4 to
        // 32 for the same directions: for example, RIGHT is bit 4 and facing 8.
        byte dir = 0;
        // Counting down means the lowest held button wins: LEFT and UP held together give LEFT,
        // because b 1 is tested last.
        for (int b = 4; b >= 1; b--)
        {
            if ((keys & 1 << b) != 0)
            {
                dir = (byte)(2 << b);
            }
        }
        if (dir != 0)
        {
            actor.setFacing(dir);
            if (actor.getState() == 2)
            {
                actor.startMove();
            }
        }
        else if (actor.getState() == 4)
        {
            actor.startIdle();
        }
    }

    public final void onReset()
    {
    }

    public final void onFall()
    {
    }

    public final void onInterrupt()
    {
    }
}
