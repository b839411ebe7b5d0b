/*
 * Menu 0 gets its single START entry from build; before build, nothing is drawn. The entries are
 * centred on x 64 and around y 80, and FIRE reports selected to the parent and finishes.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A list of entries drawn centred; FIRE reports the selected entry's index and closes the menu.
 */
public final class Menu extends Scene
    implements Renderable
{
    private int id;
    private String entries[];
    private int selected;

    public Menu(int id)
    {
        this.id = id;
        entries = new String[0];
    }

    public final void build()
    {
        // Menu 0 is the title menu.
        if (id == 0)
        {
            entries = new String[] {"START"};
        }
    }

    public final void render(Painter g)
    {
        super.render(g);
        g.setColor(0);
        int lineHeight = 20;
        // One entry gives a top of 80 - 20 / 2 = 70; three give 80 - 30 = 50.
        int top = 80 - entries.length * lineHeight / 2;
        for (int i = 0; i < entries.length; i++)
        {
            g.drawText(entries[i], 64, top + i * lineHeight, Graphics.HCENTER | Graphics.TOP);
        }
    }

    public final void onKey(int type, int button)
    {
        if (button == 0)
        {
            report(new Integer(selected));
            finish();
        }
    }
}
