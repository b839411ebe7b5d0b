/*
 * load reads an .xani stream into per-sequence tick and cell tables and then fetches the image
 * named at the stream's start. Time queries all work on one rule: startFrame and nextFrame clamp a
 * time to its sequence's length, isFinished tests for that length, and cellAt maps a time to the
 * cell that the box methods and draw read. dispose hands the image back to ResourceLoader's cache.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Sequences of cells cut from one image, read from an .xani resource. A frame is a sequence index
 * and a time is the count of ticks into it; each cell is shown for its own number of ticks.
 */
public final class Animation
{
    private Image image;
    /**
     * ticks[s][c] is how many ticks cell c of sequence s stays on screen.
     */
    private byte ticks[][];
    // Per cell: x, y, w, h of the image region, dx, dy from the actor's position to its top-left,
    // then x1, y1, x2, y2 of the hit box and of the attack box.
    private short cells[][][];
    /**
     * lengths[s] is the sum of the sequence's ticks, the time at which it counts as finished.
     */
    private short lengths[];

    private Animation()
    {
    }

    /**
     * The stream holds the image name as UTF, a byte sequence count, then per sequence a byte cell
     * count and per cell a byte tick count followed by 14 shorts.
     */
    public static Animation load(String name) throws IOException
    {
        DataInputStream in = ResourceLoader.getInstance().openStream(name);
        try
        {
            Animation anim = new Animation();
            String imageName = in.readUTF();
            // Counts are read as signed bytes, so they range up to 127; a larger stored value
            // reads as negative and the array allocation throws.
            int n = in.readByte();
            anim.ticks = new byte[n][];
            anim.cells = new short[n][][];
            anim.lengths = new short[n];
            for (int s = 0; s < n; s++)
            {
                int count = in.readByte();
                anim.ticks[s] = new byte[count];
                anim.cells[s] = new short[count][14];
                for (int c = 0; c < count; c++)
                {
                    anim.ticks[s][c] = in.readByte();
                    anim.lengths[s] += anim.ticks[s][c];
                    for (int i = 0; i < 14; i++)
                    {
                        anim.cells[s][c][i] = in.readShort();
                    }
                }
            }
            anim.image = ResourceLoader.getInstance().getImage(imageName);
            return anim;
        }
        finally
        {
            // Closing in finally releases the stream even when a short file makes a read throw.
            in.close();
        }
    }

    /**
     * The time is capped at the sequence's length: with a length of 5, t 9 gives 5.
     */
    public final short startFrame(int frame, int t)
    {
        return (short)Math.min(t, lengths[frame]);
    }

    public final short nextFrame(int frame, short time)
    {
        // Time stops at the sequence's length: nothing loops unless its owner restarts it.
        return startFrame(frame, time + 1);
    }

    /**
     * A time equal to the length counts as finished, and since nextFrame stops there, a sequence
     * stays finished until its owner sets a new time.
     */
    public final boolean isFinished(int frame, short time)
    {
        return time >= lengths[frame];
    }

    private short[] cellAt(int frame, int time)
    {
        // For example, cells of 2 and 3 ticks show the first at times 0 and 1, and the second
        // from time 2 on, the end included.
        int end = 0;
        int c = 0;
        while (c < ticks[frame].length - 1)
        {
            end += ticks[frame][c];
            if (time < end)
            {
                break;
            }
            c++;
        }
        return cells[frame][c];
    }

    private int[] box(int frame, short time, int at)
    {
        short cell[] = cellAt(frame, time);
        // Equal left and right edges mean the cell has no box of that kind, and callers get null.
        if (cell[at] == cell[at + 2])
        {
            return null;
        }
        return new int[] {cell[at], cell[at + 1], cell[at + 2], cell[at + 3]};
    }

    public final int[] getHitBox(int frame, short time)
    {
        return box(frame, time, 6);
    }

    public final int[] getAttackBox(int frame, short time)
    {
        return box(frame, time, 10);
    }

    public final void draw(Painter g, int x, int y, int frame, int time, int trans, boolean flip)
    {
        short cell[] = cellAt(frame, time);
        // With a top-left anchor, dx and dy are exact offsets from the actor's position to the
        // image's corner.
        int anchor = Graphics.TOP | Graphics.LEFT;
        // When flip is set, the trans argument is ignored.
        if (flip)
        {
            // Mirrored about x: dx -10 and 16 px span x-10 to x+6, and x-6 to x+10 here.
            g.drawImageRegion(image, cell[0], cell[1], cell[2], cell[3], Sprite.TRANS_MIRROR, x - cell[4] - cell[2], y + cell[5], anchor);
        }
        else
        {
            g.drawImageRegion(image, cell[0], cell[1], cell[2], cell[3], trans, x + cell[4], y + cell[5], anchor);
        }
    }

    public final void dispose()
    {
        ResourceLoader.release(image);
    }
}
