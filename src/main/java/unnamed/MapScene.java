/*
 * Each render steps the whole map: child scenes draw first, then the actors update, the camera
 * follows the player, a grey grid is drawn shifted by the scroll, and the actors are drawn on top.
 */
package unnamed;

/**
 * Scene 0: the actors on the level's cell grid, scrolled by the camera.
 */
public final class MapScene extends Scene
    implements Renderable
{
    public final void render(Painter g)
    {
        super.render(g);
        Game game = Game.getInstance();
        Camera camera = game.getCamera();
        game.getActorList().update();
        // Following after the update makes the camera use the position the player reached this
        // frame.
        camera.follow(game.getPlayer());
        int cell = GameGraphics.getCellSize(0);
        g.setColor(0x808080);
        // The grid moves against the camera: camera x 36 on 20 px cells puts a line at x 4.
        for (int x = -(camera.getX() % cell); x < 128; x += cell)
        {
            g.drawLine(x, 0, x, 159);
        }
        for (int y = -(camera.getY() % cell); y < 160; y += cell)
        {
            g.drawLine(0, y, 127, y);
        }
        game.getActorList().render(g);
    }
}
