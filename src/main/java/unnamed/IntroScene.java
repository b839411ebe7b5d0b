/*
 * Plays a list of loaded images and animations, kept in frames with a parallel kinds list where 0
 * marks an image and 1 an animation. render drives everything: in the first phase each image shows
 * for an equal share of totalDuration and each animation until it finishes, and once the list is
 * used up a Menu is added as a child, once. onMessage then reacts to the menu and the overlay, and
 * onKey leaves for scene 0 only after introDone is set. release frees every loaded frame and must
 * be the last call, since it sets the lists to null.
 */
package unnamed;

import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * This scene has two phases. First the loaded frames play with timing and then the menu opens.
 * After the menu reports, the added story resources replace the frames and play with a blinking
 * caption.
 */
public final class IntroScene extends Scene
    implements Renderable
{
    private long startTime;
    /**
     * Names queued by addStoryResource and loaded only when the overlay reports.
     */
    private Vector storyResources;
    /**
     * Parallel to frames: 0 for an Image, 1 for an Animation.
     */
    private Vector kinds;
    private Vector frames;
    private short animTime;
    /**
     * -1 until the first render sets up timing; in the second phase it stops at the last index.
     */
    private int frameIndex;
    private int frameDuration;
    private Animation currentAnim;
    /**
     * Shared across all frames of the first phase; with 3 frames each image shows for 1000 ms.
     */
    private static int totalDuration = 3000;
    private Menu menu;
    private Overlay overlay;
    private String text;
    private int textX;
    private int textY;
    private int textWidth;
    private int textHeight;
    private int textAnchor;
    private boolean introDone;

    public IntroScene()
    {
        frameIndex = -1;
        currentAnim = null;
        menu = null;
        storyResources = new Vector(2, 2);
        frames = new Vector(2, 2);
        kinds = new Vector(2, 2);
    }

    public final void setTextLayout(String content, int px, int py, int pw, int ph, int pa)
    {
        text = content;
        textX = px;
        textY = py;
        textWidth = pw;
        textHeight = ph;
        textAnchor = pa;
    }

    public final void loadResource(String res)
    {
        DataInputStream dis = null;
		try
		{
			// Only names ending in png or xani are loaded; a failure adds nothing to either list,
			// so kinds and frames stay the same length.
			if (res.endsWith("png"))
			{
				Image img = Image.createImage(dis = ResourceLoader.getInstance().openStream(res));
				frames.addElement(img);
				kinds.addElement(new Integer(0));
			}
			else if (res.endsWith("xani"))
			{
				Animation anim = Animation.load(res);
			    frames.addElement(anim);
			    kinds.addElement(new Integer(1));
			}
		}
		catch (Exception e) {}
		finally 
		{
			// Only the image path opens a stream here, so dis stays null for animations.
			try
			{
				if (dis != null) dis.close();
			}
			catch (Exception e) {}
		}
    }

    public final void addStoryResource(String res)
    {
        storyResources.addElement(res);
    }

    public final void onKey(int type, int button)
    {
        // Keys are ignored during the first phase; afterwards button 0 or 2 leaves for scene 0.
        if (!introDone)
        {
            return;
        }
        if (button == 0 || button == 2)
        {
            finish();
            Game.getInstance().changeScene(0);
        }
    }

    public final void render(Painter g)
    {
        super.render(g);
        if (introDone)
        {
            // Second phase: an image is drawn for a single render before moving on, while an
            // animation holds until it finishes.
            if (frameIndex < kinds.size())
            {
                int k = ((Integer)kinds.elementAt(frameIndex)).intValue();
                if (k == 0)
                {
                    g.drawImageAnchored((Image)frames.elementAt(frameIndex), 64, 80, Graphics.HCENTER | Graphics.VCENTER);
                    frameIndex++;
                }
                else if (k == 1)
                {
                    Animation anim = (Animation)frames.elementAt(frameIndex);
                    if (anim != currentAnim)
                    {
                        currentAnim = anim;
                        animTime = currentAnim.startFrame(0, 0);
                    }
                    drawAnimation(g, currentAnim);
                    if (currentAnim.isFinished(0, animTime))
                    {
                        frameIndex++;
                    }
                }
                if (frameIndex >= kinds.size())
                {
                    // Stay on the last frame and blink the caption over it
                    frameIndex = kinds.size() - 1;
                    // The caption is drawn on 4 of every 5 ticks, skipping those where the count
                    // mod 5 is 1; a null or empty text draws nothing.
                    if (Game.getTickCount() % 5 != 1)
                    {
                        if (text == null || text.equals(""))
                        {
                            return;
                        }
                        TextDrawer.draw(g, text, textX, textY, textWidth, textHeight, textAnchor);
                    }
                }
            }
            return;
        }
        if (frameIndex < 0)
        {
            // An empty list gets a duration of 0 rather than dividing by zero.
            frameDuration = kinds.size() == 0 ? 0 : totalDuration / kinds.size();
            startTime = System.currentTimeMillis();
            frameIndex++;
        }
        if (frameIndex < kinds.size())
        {
            int k = ((Integer)kinds.elementAt(frameIndex)).intValue();
            if (k == 0)
            {
                g.drawImageAnchored((Image)frames.elementAt(frameIndex), 64, 80, Graphics.HCENTER | Graphics.VCENTER);
                // Each image waits until more than frameDuration ms have passed since startTime.
                if (System.currentTimeMillis() - startTime > frameDuration)
                {
                    startTime = System.currentTimeMillis();
                    frameIndex++;
                }
            }
            else if (k == 1)
            {
                Animation anim = (Animation)frames.elementAt(frameIndex);
                if (anim != currentAnim)
                {
                    currentAnim = anim;
                    animTime = currentAnim.startFrame(0, 0);
                }
                drawAnimation(g, currentAnim);
                if (currentAnim.isFinished(0, animTime))
                {
                    // startTime is reset so the next image gets its full share after the animation
                    // ends.
                    startTime = System.currentTimeMillis();
                    frameIndex++;
                }
            }
        }
        // The menu check keeps a second menu from being added on later renders, where frameIndex
        // stays at the list size.
        if (frameIndex == kinds.size() && menu == null)
        {
            menu = new Menu(0);
            menu.build();
            addChild(menu);
        }
    }

    private void drawAnimation(Painter g, Animation anim)
    {
        // Clears the 128 by 160 screen to white, then advances and draws frame 0 of the animation
        // centred at 64, 80.
        g.setColor(0xffffff);
        g.fillRect(0, 0, 128, 160);
        animTime = anim.nextFrame(0, animTime);
        anim.draw(g, 64, 80, 0, animTime, 0, false);
    }

    public final void release()
    {
        // Images go back through ResourceLoader and animations are disposed, matching how
        // loadResource created them; the lists are then emptied and set to null before unload.
        int k;
        for (int i = 0; i < kinds.size(); i++)
        {
            if ((k = ((Integer)kinds.elementAt(i)).intValue()) == 0)
            {
                ResourceLoader.release(frames.elementAt(i));
            }
            else if (k == 1)
            {
                Animation anim = (Animation)frames.elementAt(i);
                anim.dispose();
            }
        }

        kinds.removeAllElements();
        frames.removeAllElements();
        storyResources.removeAllElements();
        kinds = null;
        frames = null;
        storyResources = null;
        unload();
    }

    public final void onMessage(int senderType, Object sender, Object data)
    {
        // The parent handles the message first; only sender type 0 with data 0 is acted on here.
        super.onMessage(senderType, sender, data);
        if (senderType == 0 && ((Integer)data).intValue() == 0)
        {
            if (sender == menu)
            {
                // Setting introDone switches render to the second phase, yet nothing is drawn from
                // the list until the overlay reports, because frameIndex still sits at the list
                // size.
                overlay = new Overlay(0, 0);
                addChild(overlay);
                introDone = true;
                return;
            }
            if (sender == overlay)
            {
                // Without story resources, the scene goes straight to scene 0.
                if (storyResources.size() == 0)
                {
                    finish();
                    Game.getInstance().changeScene(0);
                    return;
                }
                int k;
                for (int i = 0; i < kinds.size(); i++)
                {
                    if ((k = ((Integer)kinds.elementAt(i)).intValue()) == 0)
                    {
                        ResourceLoader.release(frames.elementAt(i));
                    }
                    else if (k == 1)
                    {
                        Animation anim = (Animation)frames.elementAt(i);
                        anim.dispose();
                    }
                }

                kinds.removeAllElements();
                frames.removeAllElements();
                // The story resources load in order to replace the released first-phase frames.
                for (int j = 0; j < storyResources.size(); j++)
                {
                    loadResource((String)storyResources.elementAt(j));
                }
                // Restarting at 0 begins the second phase on the story frames.
                frameIndex = 0;
            }
        }
    }

}
