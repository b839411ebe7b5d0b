/*
 * Actors live in a Vector that update and render walk once a frame; update first runs every active
 * actor and then removes the destroyed ones. The move limits are kept by step number and copied
 * into an actor's boundX and boundY by swapMoveLimit.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The actors on the map, and the move limit (boundX, boundY) that each step sets.
 */
public final class ActorList
{
    Vector actors = new Vector(8, 8);
    /**
     * Keyed by the step as an Integer, each value an int pair of x and y; a second limit for the
     * same step replaces the first.
     */
    private Hashtable moveLimits = new Hashtable();

    public final void add(Actor actor)
    {
        actors.addElement(actor);
    }

    public final void update()
    {
        // The size is read on each pass, because an actor that dies may spawn a pickup.
        for (int i = 0; i < actors.size(); i++)
        {
            Actor actor = (Actor)actors.elementAt(i);
            if (actor.isActive())
            {
                actor.update();
            }
        }
        // Walking back from the end keeps the indices not yet visited valid as elements are
        // removed.
        for (int i = actors.size() - 1; i >= 0; i--)
        {
            if (((Actor)actors.elementAt(i)).isDestroyed())
            {
                actors.removeElementAt(i);
            }
        }
    }

    public final void render(Painter g)
    {
        for (int i = 0; i < actors.size(); i++)
        {
            Actor actor = (Actor)actors.elementAt(i);
            if (actor.isActive())
            {
                actor.render(g);
            }
        }
    }

    public final void clear()
    {
        actors.removeAllElements();
    }

    public final void setMoveLimit(int step, int x, int y)
    {
        moveLimits.put(new Integer(step), new int[] {x, y});
    }

    /**
     * A step with no limit leaves boundX and boundY as they were, which the move-limit test relies
     * on.
     */
    public final void swapMoveLimit(Actor actor)
    {
        int limit[] = (int[])moveLimits.get(new Integer(actor.getStep()));
        if (limit != null)
        {
            actor.boundX = (short)limit[0];
            actor.boundY = (short)limit[1];
        }
    }
}
