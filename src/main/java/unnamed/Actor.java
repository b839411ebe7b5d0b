/*
 * An actor keeps its map position, facing, step, current animation frame with its timing, two
 * damage pools with their starting values, and per-step combat tables read from config. Each tick,
 * update lets the attached controller act, advances the animation time and then hands over to the
 * subclass through updateFrame. The start methods notify the controller where one is attached and
 * then enter a numbered state through setState: 2 idle, 4 move, 6 fall, 7 death, 8 hurt, 9 retreat
 * and 10 stun. The static applyDamage chooses between fall, restarted movement and death, and
 * reports kills to the player.
 */
package unnamed;

/**
 * Base for everything on the map. Health and shield are the two pools that damage drains, and
 * subclasses supply the state machine through setState, updateFrame and clearState.
 */
public abstract class Actor
{
    /**
     * World coordinates; render subtracts the camera position from them and the hit and attack
     * boxes are offset by them.
     */
    protected int x;
    protected int y;
    /**
     * Row index into the per-step combat tables; any value above 4 reads row 0.
     */
    protected int step;
    /**
     * Bit values 4, 8, 16 and 32 are the directions isInRange checks; bit 4 also mirrors the
     * drawing.
     */
    protected byte facing;
    protected Animation animation;
    protected int frame;
    /**
     * Time within the current frame, as returned by the animation's startFrame and nextFrame.
     */
    protected short frameTime;
    protected byte state;
    protected byte action;
    /**
     * Type 0 is neither drawn nor damaged, types 7 and 8 take no damage and never fall, and type 6
     * falls without telling the controller.
     */
    protected byte type;
    protected short health;
    protected short initialHealth;
    private short shield;
    private short initialShield;
    private boolean active;
    protected boolean destroyed;
    protected ActorController controller;
    private boolean spawned;
    /**
     * One entry per config row, filled by loadConfig.
     */
    protected byte frameDamage[];
    protected byte frameStun[];
    protected short frameRange[];
    protected byte bulletType;
    protected byte targetType;
    private int dropType;
    private int dropChance;
    /**
     * Limits that isInRange compares x or y against, depending on facing.
     */
    protected short boundX;
    protected short boundY;

    public Actor()
    {
        facing = 8;
        // -1 matches neither of the action codes that applyDamage tests, 0 and 2.
        action = -1;
        active = true;
    }

    public final ActorController getController()
    {
        return controller;
    }

    public final void setController(ActorController ctrl)
    {
        // Stored before attach runs, so getController already returns it during attach.
        controller = ctrl;
        controller.attach(this);
    }

    public final void setPosition(int px, int py, int pstep, byte pface)
    {
        x = px;
        y = py;
        step = pstep;
        facing = pface;
    }

    public final boolean isActive()
    {
        return active;
    }

    public final void setActive(boolean flag)
    {
        active = flag;
    }

    public final boolean isDestroyed()
    {
        return destroyed;
    }

    public final short getHealth()
    {
        return health;
    }

    public void setHealth(int val)
    {
        health = (short)val;
    }

    public final short getShield()
    {
        return shield;
    }

    public final void setShield(int val)
    {
        shield = (short)val;
    }

    public final short getInitialHealth()
    {
        return initialHealth;
    }

    public final void setInitialHealth(int val)
    {
        initialHealth = (short)val;
    }

    public final short getInitialShield()
    {
        return initialShield;
    }

    public final void setInitialShield(int val)
    {
        initialShield = (short)val;
    }

    public final byte getState()
    {
        return state;
    }

    public final byte getAction()
    {
        return action;
    }

    public void setAction(byte newAction)
    {
        action = newAction;
    }

    public final boolean isInRange()
    {
        // Facing 4 is in range once x has come down to boundX and facing 8 once it has risen to
        // it; 16 and 32 do the same on y, and any other facing gives false. For example facing 8
        // with x 50 and boundX 40 is in range.
        return facing == 4 && x <= boundX || facing == 8 && x >= boundX || facing == 16 && y <= boundY || facing == 32 && y >= boundY;
    }

    public final void loadConfig(ConfigNode config)
    {
        bulletType = (byte)NumberUtil.toNumber(config.get("bullet_type")).longValue();
        targetType = (byte)NumberUtil.toNumber(config.get("target")).longValue();
        // Entries 1 to size are read as rows, with columns 2, 3 and 4 stored at index i - 1 as
        // range, damage and stun. The casts narrow each value, so a damage of 300 is kept as the
        // byte 44.
        int n = config.size();
        frameRange = new short[n];
        frameDamage = new byte[n];
        frameStun = new byte[n];
        for (int i = 1; i <= n; i++)
        {
            ConfigNode row = (ConfigNode)config.get(i);
            frameRange[i - 1] = (short)NumberUtil.toNumber(row.get(2)).longValue();
            frameDamage[i - 1] = (byte)NumberUtil.toNumber(row.get(3)).longValue();
            frameStun[i - 1] = (byte)NumberUtil.toNumber(row.get(4)).longValue();
        }

    }

    public final short getFrameRange()
    {
        // A missing or empty table yields 0. Step 2 reads row 2, while step 7 falls back to row 0.
        if (frameRange == null || frameRange.length == 0)
        {
            return 0;
        }
        int f = step;
        if (step > 4)
        {
            f = 0;
        }
        return frameRange[f];
    }

    public final byte getFrameDamage()
    {
        // Same empty-table and step rule as getFrameRange.
        if (frameDamage == null || frameDamage.length == 0)
        {
            return 0;
        }
        int f = step;
        if (step > 4)
        {
            f = 0;
        }
        return frameDamage[f];
    }

    public final byte getFrameStun()
    {
        if (frameStun == null || frameStun.length == 0)
        {
            return 0;
        }
        int f = step;
        if (step > 4)
        {
            f = 0;
        }
        return frameStun[f];
    }

    public final void setDropInfo(int dt, int dc)
    {
        dropType = dt;
        dropChance = dc;
    }

    public final byte getFacing()
    {
        return facing;
    }

    public final void setFacing(byte f)
    {
        facing = f;
    }

    public final int getX()
    {
        return x;
    }

    public final int getY()
    {
        return y;
    }

    public final int getStep()
    {
        return step;
    }

    public final void setStep(byte s)
    {
        step = s;
        // The actor list is told after the new step is stored, so swapMoveLimit sees it.
        Game.getInstance().getActorList().swapMoveLimit(this);
    }

    public final int getFrame()
    {
        return frame;
    }

    public final Animation getAnimation()
    {
        return animation;
    }

    public final void setAnimation(Animation anim)
    {
        animation = anim;
    }

    public final short getFrameTime()
    {
        return frameTime;
    }

    public final int getType()
    {
        return type;
    }

    public final void setFrame(int frame)
    {
        this.frame = frame;
        // Changing frame restarts its timing from the value startFrame gives for time 0.
        frameTime = animation.startFrame(frame, 0);
    }

    public final int[] getHitBox()
    {
        int hitbox[] = animation.getHitBox(frame, frameTime);
        if (hitbox == null)
        {
            return null;
        }
        // The animation's box is relative to the actor as two corner points; adding the position
        // puts both corners in world coordinates. A frame without a box yields null.
        hitbox[0] += x;
        hitbox[1] += y;
        hitbox[2] += x;
        hitbox[3] += y;
        return hitbox;
    }

    public final int[] getAttackBox()
    {
        int hitbox[] = animation.getAttackBox(frame, frameTime);
        if (hitbox == null)
        {
            return null;
        }
        hitbox[0] += x;
        hitbox[1] += y;
        hitbox[2] += x;
        hitbox[3] += y;
        return hitbox;
    }

    public final int getOverflowX()
    {
        // How far x lies past 64, never below 0: x 100 gives 36, x 30 gives 0.
        if (x < 64)
        {
            return 0;
        }
        else
        {
            return x - 64;
        }
    }

    public final int getOverflowY()
    {
        // The same for y past 96: y 120 gives 24, y 50 gives 0.
        if (y < 96)
        {
            return 0;
        }
        else
        {
            return y - 96;
        }
    }

    private int getRelativeX()
    {
        Camera camera = Game.getInstance().getCamera();
        return x - camera.getX();
    }

    private int getRelativeY()
    {
        Camera camera = Game.getInstance().getCamera();
        return y - camera.getY();
    }

    public void render(Painter g)
    {
        int px = getRelativeX();
        int py = getRelativeY();
        // Anything more than 64 pixels outside a 128 by 160 view around the camera is skipped.
        if (px < -64 || px > 192 || py < -64 || py > 224)
        {
            return;
        }
        if (type == 0)
        {
            return;
        }
        else
        {
            // Drawn mirrored when the facing has bit 4 set.
            animation.draw(g, px, py, frame, frameTime, 0, (facing & 4) != 0);
            return;
        }
    }

    public void update()
    {
        if (controller != null)
        {
            // The controller acts first, then time advances, so updateFrame sees the new
            // frameTime.
            controller.onUpdate();
        }
        frameTime = animation.nextFrame(frame, frameTime);
        updateFrame();
    }

    public void reset()
    {
        if (controller != null)
        {
            controller.onReset();
        }
        // The controller is reset before the subclass state is cleared. Health and shield are
        // restored from their initial values before state 0 is entered.
        clearState();
        spawned = false;
        x = 0;
        y = 0;
        health = initialHealth;
        shield = initialShield;
        setState(0);
        active = true;
    }

    public abstract void refreshFrame();

    public void startIdle()
    {
        setState(2);
    }

    public void startMove()
    {
        setState(4);
    }

    public void startStun(int dir)
    {
        // The direction is not used here.
        setState(10);
    }

    public void startFall()
    {
        // Types 7 and 8 stay in their current state.
        if (type == 7 || type == 8)
        {
            return;
        }
        // Type 6 still enters state 6, only without the onFall notice.
        if (controller != null && type != 6)
        {
            controller.onFall();
        }
        setState(6);
    }

    public void startHurt()
    {
        if (controller != null)
        {
            // The controller is interrupted before the new state is set.
            controller.onInterrupt();
        }
        setState(8);
    }

    public void startDeath(boolean drop)
    {
        if (controller != null)
        {
            controller.onInterrupt();
        }
        setState(7);
        // Roll for an item drop at the place of death
        if (drop && RandomUtil.nextInt(100) < dropChance)
        {
            Player player;
            Pickup pickup;
            // A drop needs both a player and a pickup made for dropType; it spawns at the actor's
            // position and is also given the player's y. With dropChance 25, rolls below 25 drop.
            if ((player = Game.getInstance().getPlayer()) != null && (pickup = Pickup.create(dropType)) != null)
            {
                pickup.spawn(x, y, 0, player.y);
            }
        }
    }

    public static void applyDamage(Actor actor, int dmg)
    {
        // Types 0, 7 and 8 take no damage at all.
        if (actor.type == 0)
        {
            return;
        }
        if (actor.type == 7)
        {
            return;
        }
        if (actor.type == 8)
        {
            return;
        }
        short newShield;
        // Damage drains shield first and any excess comes off health. For example, shield 3, health
        // 10 and dmg 5 leave shield 0, health 8 and a fall.
        if ((newShield = (short)(actor.shield - dmg)) <= 0)
        {
            actor.shield = 0;
            short newHealth;
            if ((newHealth = (short)(actor.health + newShield)) <= 0)
            {
                actor.setHealth(0);
                // At zero health, move state 4 with action 0 restarts movement instead of dying,
                // and so does the player with action 2.
                if (actor.state == 4 && actor.action == 0)
                {
                    actor.startMove();
                }
                else if (actor == Game.getInstance().getPlayer())
                {
                    if (actor.action == 2)
                    {
                        actor.startMove();
                    }
                    else
                    {
                        actor.startDeath(true);
                    }
                }
                else
                {
                    actor.startDeath(true);
                }
                // Every actor other than the player that reaches zero health is reported to the
                // player, including one that restarts movement; the early return skips the fall.
                Player player = Game.getInstance().getPlayer();
                if (actor != player && player != null)
                {
                    player.onActorKilled(actor);
                }
                return;
            }
            else
            {
                // Goes through setHealth so a subclass override sees the new value.
                actor.setHealth(newHealth);
            }
            actor.startFall();
        }
        else
        {
            // Even when the shield absorbs everything, the actor still falls.
            actor.shield = newShield;
            actor.startFall();
        }
        
    }

    public abstract void updateFrame();

    public abstract void setState(int newState);

    public abstract void spawnBullet(int x, int y, int dmg, byte dir);

    public abstract void clearState();

    /**
     * Event hooks that do nothing unless a subclass overrides them.
     */
    public void onCollideWith(int x, int y)
    {
    }

    public void onAttacked(int i, int j)
    {
    }

    public void onMoved(int x, int y)
    {
    }

    public final void startRetreat()
    {
        // A controller must be set before this is called, since onInterrupt is called on it
        // directly.
        controller.onInterrupt();
        setState(9);
    }
}
