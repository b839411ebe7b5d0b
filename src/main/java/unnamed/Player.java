/*
 * state picks both the sequence refreshFrame shows and what updateFrame does each tick. States 2
 * and 4 loop their sequence, and 4 also walks. States 6, 8, 9 and 10 play the hurt sequence once
 * and then go idle, and state 7 plays death and then marks the player destroyed, so ActorList
 * removes it. kills counts onActorKilled calls.
 */
package unnamed;

/**
 * The actor the buttons steer. Its animation's sequences are 0 stand, 1 walk, 2 hurt and 3 death.
 */
public final class Player extends Actor
{
    int kills;

    public Player()
    {
        type = 1;
    }

    /**
     * The frame is refreshed right after the state is stored, so the shown sequence always matches
     * the new state.
     */
    public final void setState(int newState)
    {
        state = (byte)newState;
        refreshFrame();
    }

    public final void refreshFrame()
    {
        switch (state)
        {
        case 4:
            setFrame(1);
            break;

        case 6:
        case 8:
        case 9:
        case 10:
            setFrame(2);
            break;

        case 7:
            setFrame(3);
            break;

        default:
            setFrame(0);
            break;
        }
    }

    public final void updateFrame()
    {
        boolean ended = animation.isFinished(frame, frameTime);
        switch (state)
        {
        case 0:
            // State 0 goes straight to idle on the first update.
            startIdle();
            break;

        case 2:
        case 4:
            if (ended)
            {
                // Restarting the ended sequence keeps standing and walking looping.
                setFrame(frame);
            }
            if (state == 4)
            {
                walk();
            }
            break;

        case 6:
        case 8:
        case 9:
        case 10:
            if (ended)
            {
                startIdle();
            }
            break;

        case 7:
            if (ended)
            {
                destroyed = true;
            }
            break;
        }
    }

    private void walk()
    {
        // 2 px a tick along the facing, never below 0.
        if (facing == 4)
        {
            x = Math.max(0, x - 2);
        }
        else if (facing == 8)
        {
            x += 2;
        }
        else if (facing == 16)
        {
            y = Math.max(0, y - 2);
        }
        else if (facing == 32)
        {
            y += 2;
        }
    }

    public final void clearState()
    {
        action = -1;
    }

    public final void spawnBullet(int x, int y, int dmg, byte dir)
    {
        // The player fires nothing.
    }

    public final void onActorKilled(Actor actor)
    {
        kills++;
    }
}
