/*
 * MapScene, Menu and Overlay implement it, and each is drawn with the Game's Painter.
 */
package unnamed;

/**
 * Anything that draws itself once a frame.
 */
public interface Renderable
{
    void render(Painter g);
}
