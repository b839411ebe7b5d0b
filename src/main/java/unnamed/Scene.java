/*
 * Scenes form a tree. addChild sets the parent, render draws children in order and drops the ones
 * that finished, dispatchKey goes depth-first from this scene down, and report passes data up to
 * the parent's onMessage with sender type 0. unload empties the tree recursively, and release
 * calls it unless a subclass overrides it.
 */
package unnamed;

import java.util.Vector;

/**
 * A scene and the child scenes drawn inside it. A child tells its parent what happened through
 * onMessage, and a finished child is dropped after its last render.
 */
public abstract class Scene
{
    private Scene parent;
    private Vector children;
    /**
     * Once set, finished is never cleared.
     */
    private boolean finished;

    public Scene()
    {
        children = new Vector(2, 2);
    }

    public void render(Painter g)
    {
        // The size is read on each pass, because a child may add a sibling while it renders.
        for (int i = 0; i < children.size(); i++)
        {
            Scene child = (Scene)children.elementAt(i);
            child.render(g);
            // The check follows the child's render, so a finished child still shows its last
            // frame; i-- makes the next child, now at this index, render too.
            if (child.isFinished())
            {
                children.removeElementAt(i);
                i--;
            }
        }
    }

    public final void addChild(Scene child)
    {
        child.parent = this;
        children.addElement(child);
    }

    public final void finish()
    {
        finished = true;
    }

    public final boolean isFinished()
    {
        return finished;
    }

    public void onKey(int type, int button)
    {
    }

    public final void dispatchKey(int type, int button)
    {
        // This scene goes first, so a child's report cannot change what this scene is sent.
        onKey(type, button);
        for (int i = 0; i < children.size(); i++)
        {
            ((Scene)children.elementAt(i)).dispatchKey(type, button);
        }
    }

    public void onMessage(int senderType, Object sender, Object data)
    {
    }

    protected final void report(Object data)
    {
        // A scene without a parent, such as the top scene, has its reports dropped.
        if (parent != null)
        {
            parent.onMessage(0, this, data);
        }
    }

    public final void unload()
    {
        for (int i = 0; i < children.size(); i++)
        {
            ((Scene)children.elementAt(i)).unload();
        }
        children.removeAllElements();
    }

    public void release()
    {
        unload();
    }
}
