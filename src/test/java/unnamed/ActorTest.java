/*
 * Actor behaviour is tested through Player: damage through shield and health, death and its
 * exceptions, undamageable types, drops, config tables, hit boxes, move limits, and walking by
 * key. Before each test, the Game singleton is asked for scene 0 and ticked, which rebuilds the
 * map with a fresh player and an emptied actor list shared through the singleton.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;

public class ActorTest
{
    /**
     * screen.image only supplies a Graphics for calling paint directly.
     */
    private final Screen screen = new Screen();
    private final Game game = Game.getInstance();
    private Player player;

    @Before
    public void startMap()
    {
        // The tick is needed because changeScene only records the request.
        game.changeScene(0);
        game.tick();
        player = game.getPlayer();
    }

    private static Player actor(int health, int shield) throws Exception
    {
        Player actor = new Player();
        actor.setAnimation(Animation.load("/player.xani"));
        actor.setInitialHealth(health);
        // The starting values are set before reset, because the tests expect reset to give the
        // actor exactly these.
        actor.setInitialShield(shield);
        actor.reset();
        return actor;
    }

    @Test
    public void damageDrainsShieldThenHealth() throws Exception
    {
        Player actor = actor(10, 3);
        // Shield 3 takes the first 3 of 5 damage and health loses the other 2, leaving 8, and
        // state 6 is the hurt state.
        Actor.applyDamage(actor, 5);
        assertEquals(0, actor.getShield());
        assertEquals(8, actor.getHealth());
        assertEquals(6, actor.getState());
        actor = actor(10, 5);
        // When the shield covers the whole hit, health stays at 10 but the actor still goes to
        // state 6.
        Actor.applyDamage(actor, 3);
        assertEquals(2, actor.getShield());
        assertEquals(10, actor.getHealth());
        assertEquals(6, actor.getState());
    }

    @Test
    public void emptiedHealthKillsButForTheTwoExceptions() throws Exception
    {
        Player actor = actor(2, 0);
        // 5 damage against health 2 stops at 0, and the actor enters state 7, death.
        Actor.applyDamage(actor, 5);
        assertEquals(0, actor.getHealth());
        assertEquals(7, actor.getState());
        actor = actor(2, 0);
        // A moving actor with action 0 keeps state 4 after a killing hit.
        actor.startMove();
        actor.setAction((byte)0);
        Actor.applyDamage(actor, 5);
        assertEquals(4, actor.getState());
        // The map's player with action 2 survives 100 damage; with action 1 and health 1, the same
        // hit kills it.
        player.setAction((byte)2);
        Actor.applyDamage(player, 100);
        assertEquals(4, player.getState());
        player.setAction((byte)1);
        player.setHealth(1);
        Actor.applyDamage(player, 100);
        assertEquals(7, player.getState());
    }

    @Test
    public void typesZeroSevenAndEightTakeNoDamage() throws Exception
    {
        byte types[] = {0, 7, 8};
        for (int i = 0; i < types.length; i++)
        {
            Player actor = actor(2, 2);
            // Each listed type leaves both health and state untouched.
            actor.type = types[i];
            Actor.applyDamage(actor, 5);
            assertEquals(2, actor.getHealth());
            assertEquals(0, actor.getState());
        }
    }

    @Test
    public void aDeathWithDropSpawnsAPickupThatSlidesToThePlayersLine() throws Exception
    {
        Player actor = actor(1, 0);
        // The dead actor stands at (70, 20), away from the player's line at y 80.
        actor.setDropInfo(0, 100);
        actor.setPosition(70, 20, 0, (byte)8);
        game.getActorList().add(actor);
        Actor.applyDamage(actor, 5);
        // The kill is credited to the map's player.
        assertEquals(1, player.kills);
        Pickup pickup = (Pickup)game.getActorList().actors.lastElement();
        assertEquals(70, pickup.getX());
        assertEquals(20, pickup.getY());
        // 20 updates at 3 px cover the 60 px from y 20 to 80, so 40 are enough.
        for (int i = 0; i < 40; i++)
        {
            game.getActorList().update();
        }
        assertEquals(player.getY(), pickup.getY());
        // The dead actor is dropped once its death sequence ends.
        assertFalse(game.getActorList().actors.contains(actor));
    }

    @Test
    public void configRowsFillTheTablesAndHighStepsReadRowZero() throws Exception
    {
        ConfigNode config = new ConfigNode();
        // The string "3" must read as bullet type 3; targetType, never set, reads 0.
        config.put("bullet_type", "3");
        for (int i = 0; i < 5; i++)
        {
            ConfigNode row = new ConfigNode();
            row.add("frame " + i);
            row.add(new Integer(10 + i));
            row.add(new Integer(i == 2 ? 300 : 20 + i));
            row.add(String.valueOf(30 + i));
            config.add(row);
        }
        Player actor = actor(1, 1);
        actor.loadConfig(config);
        assertEquals(3, actor.bulletType);
        assertEquals(0, actor.targetType);
        // Step 2 reads the third row (i = 2), so the frames read 12, 300 and "32".
        actor.setPosition(0, 0, 2, (byte)8);
        assertEquals(12, actor.getFrameRange());
        // 300 wraps to 44 as a byte.
        assertEquals(44, actor.getFrameDamage());
        assertEquals(32, actor.getFrameStun());
        // Step 7 is beyond the five rows, so the first row is used.
        actor.setPosition(0, 0, 7, (byte)8);
        assertEquals(10, actor.getFrameRange());
        assertEquals(20, actor.getFrameDamage());
        assertEquals(30, actor.getFrameStun());
        // A config without rows gives empty tables, which read as 0.
        actor.loadConfig(new ConfigNode());
        assertEquals(0, actor.getFrameRange());
        assertEquals(0, actor.getFrameDamage());
        assertEquals(0, actor.getFrameStun());
    }

    @Test
    public void hitBoxesAreInWorldCoordinates()
    {
        player.setPosition(100, 50, 0, (byte)8);
        // The expected box is the offsets -6, -22, 6 and 0 added to (100, 50).
        assertArrayEquals(new int[] {94, 28, 106, 50}, player.getHitBox());
    }

    @Test
    public void aStepTakesItsMoveLimit()
    {
        game.getActorList().setMoveLimit(3, 40, 120);
        player.setPosition(30, 100, 0, (byte)8);
        // Changing the step to 3 applies the limit (40, 120), which x 30 falls short of.
        player.setStep((byte)3);
        assertFalse(player.isInRange());
        player.setPosition(40, 100, 3, (byte)8);
        assertTrue(player.isInRange());
        // A step with no limit keeps the bounds it had.
        player.setStep((byte)1);
        player.setPosition(40, 120, 1, (byte)32);
        assertTrue(player.isInRange());
    }

    @Test
    public void theArrowsWalkThePlayerAndTheCameraFollows()
    {
        int right = game.getKeyCode(Canvas.RIGHT);
        // getKeyCode gives a code that toButton maps back to button 2, and every paint below runs
        // the map's update.
        game.keyPressed(right);
        for (int i = 0; i < 40; i++)
        {
            game.paint(screen.image.getGraphics());
        }
        // 40 paints at 2 px take x from 24 to 104, so the camera reads 104 - 64 = 40; y 80 is the
        // screen's middle, so camera y stays 0.
        assertTrue(player.getX() > 64);
        assertEquals(player.getX() - 64, game.getCamera().getX());
        assertEquals(0, game.getCamera().getY());
        game.keyReleased(right);
        // The first paint after release lets the controller stop the walk; x is read only after
        // it, so the next paint must leave it unchanged.
        game.paint(screen.image.getGraphics());
        int x = player.getX();
        game.paint(screen.image.getGraphics());
        assertEquals(x, player.getX());
        assertEquals(2, player.getState());
        int left = game.getKeyCode(Canvas.LEFT);
        game.keyPressed(left);
        // Two paints let the controller face LEFT and start the move, after which x drops below
        // its earlier value.
        game.paint(screen.image.getGraphics());
        game.paint(screen.image.getGraphics());
        assertEquals(4, player.getFacing());
        assertTrue(player.getX() < x);
    }
}
