/*
 * A fresh white image per test. The static block starts the headless MicroEmulator device once,
 * before any Image is created.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;

/**
 * A white 128x160 image on MicroEmulator's headless device, drawn on through a real GameGraphics
 * and read back pixel by pixel.
 */
final class Screen
{
    static
    {
        Headless.main(new String[0]);
    }

    final Image image = Image.createImage(128, 160);
    final GameGraphics g = new GameGraphics(128, 160);

    Screen()
    {
        g.setGraphics(image.getGraphics());
    }

    int pixel(int x, int y)
    {
        int rgb[] = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        // Dropping the alpha byte lets results compare with plain RGB constants.
        return rgb[0] & 0xffffff;
    }
}
