/*
 * Holds the view offset, which follow sets once a frame from the followed actor and MapScene reads
 * to shift the grid.
 */
package unnamed;

/**
 * The map's scroll: how far the view is moved right and down.
 */
public final class Camera
{
    private int x;
    private int y;

    public final int getX()
    {
        return x;
    }

    public final int getY()
    {
        return y;
    }

    public final void follow(Actor actor)
    {
        // The view scrolls by what the actor stands past the screen's middle.
        x = actor.getOverflowX();
        y = actor.getOverflowY();
    }
}
