/*
 * Each render draws the faded block and then raises alpha by 10, reporting only once a frame has
 * been drawn at 100 or more.
 */
package unnamed;

/**
 * A fade to black, 10 percent darker each frame; it reports Integer 0 when it is dark.
 */
public final class Overlay extends Scene
    implements Renderable
{
    private int pattern;
    private int alpha;

    public Overlay(int pattern, int alpha)
    {
        this.pattern = pattern;
        this.alpha = alpha;
    }

    public final void render(Painter g)
    {
        super.render(g);
        g.fillFadedBlock(0, 0, 128, 160, pattern, alpha);
        // The report follows the frame drawn at 100, so the full dark is seen once.
        if (alpha >= 100)
        {
            report(new Integer(0));
            finish();
            return;
        }
        alpha += 10;
    }
}
