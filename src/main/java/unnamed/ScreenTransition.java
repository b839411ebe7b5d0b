/*
 * Draws a timed black cover over the screen, chosen by kind, and finishes itself once the cover is
 * done. The constructor sets the starting extent and progress, which stay 0 for kinds it does not
 * list; each render changes them by a fixed step, fills rectangles, arcs or a faded block from
 * them and calls finish when the limit is reached. A kind outside 0 to 20 draws nothing and never
 * finishes.
 */
package unnamed;

public final class ScreenTransition extends Scene
    implements Renderable
{
    private byte kind;
    /**
     * Width, diameter or alpha, depending on kind; progress is a height or an arc sweep.
     */
    private int extent;
    private int progress;

    public ScreenTransition(byte k)
    {
        kind = k;
        switch (kind)
        {
        case 0:
            progress = 16;
            break;

        case 1:
            extent = 12;
            break;

        case 2:
            // 41984 is 128*128 + 160*160, the squared diagonal of the 128 by 160 area the arc
            // circle is centred in.
            extent = RandomUtil.sqrt(41984);
            progress = 180;
            break;

        case 3:
            extent = RandomUtil.sqrt(41984);
            progress = 90;
            break;

        case 4:
            extent = 64;
            progress = 80;
            break;

        case 6:
        case 8:
        case 10:
        case 11:
        case 13:
        case 15:
        case 16:
        case 17:
        case 18:
            extent = 128;
            progress = 160;
            break;

        case 9:
        case 12:
        case 14:
        default:
            break;

        case 19:
            extent = 100;
            break;
        }
    }

    public final void render(Painter g)
    {
        // Every kind draws in black.
        g.setColor(0);
        boolean done = false;
        int i;
        switch (kind)
        {
        case 0:
            // Ten 16-pixel bands are each filled up from their bottom edge by progress rows; at
            // progress 15 band 0 covers y 1 to 15, and after 16 renders nothing is left.
            progress--;
            if (progress <= 0)
            {
                done = true;
            }
            for (i = 0; i < 10; i++)
            {
                g.fillRect(0, (i + 1) * 16 - progress, 128, progress);
            }

            break;

        case 1:
            // Eleven 12-pixel strips spanning 132 pixels shrink by one column per render, ending
            // after 12 renders.
            extent--;
            if (extent <= 0)
            {
                done = true;
            }
            for (i = 0; i < 11; i++)
            {
                g.fillRect((i + 1) * 12 - extent, 0, extent, 160);
            }

            break;

        case 2:
            // Two opposite sectors start at 90 and 270 degrees, each sweeping 160 after the first
            // render; 180 runs out after 9 renders.
            progress -= 20;
            if (progress <= 0)
            {
                done = true;
            }
            g.fillArc((128 - extent) / 2, (160 - extent) / 2, extent, extent, 90, progress);
            g.fillArc((128 - extent) / 2, (160 - extent) / 2, extent, extent, 270, progress);
            break;

        case 3:
            // Four sectors, one per quadrant start, sweep 80 degrees after the first render and
            // shrink by 10, ending after 9 renders.
            progress -= 10;
            if (progress <= 0)
            {
                done = true;
            }
            g.fillArc((128 - extent) / 2, (160 - extent) / 2, extent, extent, 0, progress);
            g.fillArc((128 - extent) / 2, (160 - extent) / 2, extent, extent, 90, progress);
            g.fillArc((128 - extent) / 2, (160 - extent) / 2, extent, extent, 180, progress);
            g.fillArc((128 - extent) / 2, (160 - extent) / 2, extent, extent, 270, progress);
            break;

        case 4:
            // Four corner rectangles shrink, first 60 by 75 each, reaching 0 in both directions
            // after 16 renders.
            extent -= 4;
            progress -= 5;
            if (extent <= 0)
            {
                done = true;
            }
            g.fillRect(0, 0, extent, progress);
            g.fillRect(128 - extent, 0, extent, progress);
            g.fillRect(0, 160 - progress, extent, progress);
            g.fillRect(128 - extent, 160 - progress, extent, progress);
            break;

        case 5:
            // Starting from 0, a centred hole grows by 12 by 16 per render and is done when extent
            // reaches 132 after 11 renders.
            extent += 12;
            progress += 16;
            if (extent >= 128)
            {
                done = true;
            }
            g.fillRect(0, 0, 128, (160 - progress) / 2);
            g.fillRect(0, (160 + progress) / 2, 128, (160 - progress) / 2);
            g.fillRect(0, (160 - progress) / 2, (128 - extent) / 2, progress);
            g.fillRect((128 + extent) / 2, (160 - progress) / 2, (128 - extent) / 2, progress);
            break;

        case 6:
            // A centred box shrinks from 128 by 160, 116 by 144 on the first render, and ends
            // after 11.
            extent -= 12;
            progress -= 16;
            if (extent <= 0)
            {
                done = true;
            }
            g.fillRect((128 - extent) / 2, (160 - progress) / 2, extent, progress);
            break;

        case 7:
            // Top and bottom bars draw back from the middle; the gap reaches 160 after 10 renders.
            progress += 16;
            if (progress >= 160)
            {
                done = true;
            }
            g.fillRect(0, 0, 128, (160 - progress) / 2);
            g.fillRect(0, (160 + progress) / 2, 128, (160 - progress) / 2);
            break;

        case 8:
            // A centred horizontal band shrinks by 16 rows per render.
            progress -= 16;
            if (progress <= 0)
            {
                done = true;
            }
            g.fillRect(0, (160 - progress) / 2, 128, progress);
            break;

        case 9:
            // Left and right bars draw back from the middle, done after 11 renders.
            extent += 12;
            if (extent >= 128)
            {
                done = true;
            }
            g.fillRect(0, 0, (128 - extent) / 2, 160);
            g.fillRect((128 + extent) / 2, 0, (128 - extent) / 2, 160);
            break;

        case 10:
            // A centred column shrinks by 12 pixels per render.
            extent -= 12;
            if (extent <= 0)
            {
                done = true;
            }
            g.fillRect((128 - extent) / 2, 0, extent, 160);
            break;

        case 11:
            // The top block loses 10 rows per render, ending after 16.
            progress -= 10;
            if (progress <= 0)
            {
                done = true;
            }
            g.fillRect(0, 0, 128, progress);
            break;

        case 12:
            // The bottom block's top edge moves down 10 rows per render from 0.
            progress += 10;
            if (progress >= 160)
            {
                done = true;
            }
            g.fillRect(0, progress, 128, 160 - progress);
            break;

        case 13:
            // The left block narrows by 8 pixels, ending after 16 renders.
            extent -= 8;
            if (extent <= 0)
            {
                done = true;
            }
            g.fillRect(0, 0, extent, 160);
            break;

        case 14:
            // The right block's left edge moves right 8 pixels per render.
            extent += 8;
            if (extent >= 128)
            {
                done = true;
            }
            g.fillRect(extent, 0, 128 - extent, 160);
            break;

        case 15:
            // Kinds 15 to 18 shrink a rectangle anchored at one corner, bottom-left, top-left,
            // bottom-right and top-right in turn; both sides reach 0 after 16 renders since 128/8
            // and 160/10 are both 16.
            extent -= 8;
            progress -= 10;
            if (extent <= 0)
            {
                done = true;
            }
            g.fillRect(0, 160 - progress, extent, progress);
            break;

        case 16:
            extent -= 8;
            progress -= 10;
            if (extent <= 0)
            {
                done = true;
            }
            g.fillRect(0, 0, extent, progress);
            break;

        case 17:
            extent -= 8;
            progress -= 10;
            if (extent <= 0)
            {
                done = true;
            }
            g.fillRect(128 - extent, 160 - progress, extent, progress);
            break;

        case 18:
            extent -= 8;
            progress -= 10;
            if (extent <= 0)
            {
                done = true;
            }
            g.fillRect(128 - extent, 0, extent, progress);
            break;

        case 19:
            // Alpha is drawn before it drops, so values 100 down to 10 show and the tenth render
            // ends it.
            g.fillFadedBlock(0, 0, 128, 160, 0, extent);
            extent -= 10;
            if (extent <= 0)
            {
                done = true;
            }
            break;

        case 20:
            // Counts up from 0, drawing 0 to 90 before finishing on the tenth render.
            g.fillFadedBlock(0, 0, 128, 160, 0, extent);
            extent += 10;
            if (extent >= 100)
            {
                done = true;
            }
            break;
        }
        if (done)
        {
            // finish runs after the final frame has been drawn.
            finish();
        }
    }
}
