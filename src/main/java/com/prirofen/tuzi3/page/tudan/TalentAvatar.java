/*
 * Builds a composite avatar from three copies of one light image, a ring image, a default avatar
 * image and a cover image. Each image is centered in the group by subtracting half its own width
 * and height from half the group's. The cover is made focusable with this object as its listener,
 * so each onActorStateChanged call feeds its flag into playTalentAnimation, which either spins the
 * ring or restarts three staggered pulse loops on the lights. loadAvatar starts a BitmapLoaderBase
 * for a non-empty URL, and onLoadComplete puts the loaded region into defaultAvatar. P reapplies
 * the resource ids and reloads the remembered URL.
 */
package com.prirofen.tuzi3.page.tudan;

import android.text.TextUtils;

import com.badlogic.gdx.a.a.a.Actions;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.prirofen.lib.gdx.ActorStateListener;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.lib.texture.BitmapLoaderBase;
import com.prirofen.lib.texture.ImageLoadListener;
import com.prirofen.tuzi3.R;

public class TalentAvatar extends com.badlogic.gdx.a.a.Group implements ImageLoadListener,ActorStateListener
{
    private com.badlogic.gdx.a.a.b.Image talentLightA;
    private com.badlogic.gdx.a.a.b.Image talentLightB;
    private com.badlogic.gdx.a.a.b.Image talentLightC;
    private com.badlogic.gdx.a.a.b.Image focusRing;
    private com.badlogic.gdx.a.a.b.Image defaultAvatar;
    private com.badlogic.gdx.a.a.b.Image cover;
    /**
     * Last non-empty URL given to loadAvatar. It stays null until then, and P's reload of a null
     * URL does nothing because TextUtils.isEmpty treats null as empty.
     */
    private String avatarUrl;
    /**
     * Loader for the most recent request. loadAvatar cancels the held loader before replacing it
     * with a new one.
     */
    private BitmapLoaderBase avatarLoader;
    /**
     * Time unit of the pulse animation. Each of the three timed steps of a loop lasts scale, and
     * the three lights start scale apart, so one loop takes 3*scale.
     */
    private float scale = 1;
    public TalentAvatar(BasePage2 page)
    {
        super(page);
        c_(89, 89);
        talentLightA = ViewFactory.createResourceActor(
                getResources(), R.drawable.tudan_talent_light);
        talentLightA.c_(124, 124);
        talentLightA.a_(false);
        talentLightA.e(62, 62);
        // Centering offset: half the group's size minus half the child's size, which is negative
        // when the child is larger. For example, widths 89 and 124 give 44.5 - 62 = -17.5.
        talentLightA.a_(getWidth() / 2 - talentLightA.getWidth() / 2,
                getHeight() / 2 - talentLightA.getHeight() / 2);
        c(talentLightA);

        talentLightB = ViewFactory.createResourceActor(
                getResources(), R.drawable.tudan_talent_light);
        talentLightB.c_(124, 124);
        talentLightB.a_(false);
        talentLightB.e(62, 62);
        talentLightB.a_(getWidth() / 2 - talentLightB.getWidth() / 2,
                getHeight() / 2 - talentLightB.getHeight() / 2);
        c(talentLightB);

        // Only the Actions.delay(2*scale) step in the animation sets this third light apart from the
        // others.
        talentLightC = ViewFactory.createResourceActor(
                getResources(), R.drawable.tudan_talent_light);
        talentLightC.c_(124, 124);
        talentLightC.a_(false);
        talentLightC.e(62, 62);
        talentLightC.a_(getWidth() / 2 - talentLightC.getWidth() / 2,
                getHeight() / 2 - talentLightC.getHeight() / 2);
        c(talentLightC);

        focusRing = ViewFactory.createResourceActor(
                getResources(), R.drawable.usercenter_avatar_focus);
        focusRing.c_(124, 124);
        focusRing.a_(false);
        focusRing.a_(getWidth() / 2 - focusRing.getWidth() / 2,
                getHeight() / 2 - focusRing.getHeight() / 2);
        c(focusRing);

        defaultAvatar = ViewFactory.createResourceActor(
                getResources(), R.drawable.usercenter_avatar_default);
        defaultAvatar.c_(89, 89);
        defaultAvatar.a_(getWidth() / 2 - defaultAvatar.getWidth() / 2,
                getHeight() / 2 - defaultAvatar.getHeight() / 2);
        c(defaultAvatar);

        cover = ViewFactory.createResourceActor(
                getResources(), R.drawable.tudan_talent_cover);
        cover.c_(89, 89);
        // The cover is the only child made focusable here, and its state changes are what switch
        // the animation mode through onActorStateChanged.
        cover.setFocusable(true);
        cover.setFocusListener((ActorStateListener) this);
        cover.a_(getWidth() / 2 - cover.getWidth() / 2,
                getHeight() / 2 - cover.getHeight() / 2);
        c(cover);

        // Starts in the unfocused mode, so the lights pulse from construction until the cover
        // first reports a state change.
        playTalentAnimation(false);
    }
    /**
     * Both branches clear the actions of all four animated images before adding new ones. Repeated
     * calls therefore restart the loops from the beginning instead of stacking a second forever
     * action on the same image.
     */
    private void playTalentAnimation(boolean focused) {
        if (focused) {
            focusRing.a_(true);
            focusRing.clearActions();
            // One full turn of -360 every 1 time unit, repeated without end until the next
            // clearActions.
            focusRing.addAction(Actions.forever(Actions.rotateBy(-360, 1)));
            focusRing.e(62, 62);

            talentLightA.a_(false);
            talentLightA.clearActions();
            talentLightB.a_(false);
            talentLightB.clearActions();
            talentLightC.a_(false);
            talentLightC.clearActions();
        } else {
            focusRing.a_(false);
            focusRing.clearActions();
            focusRing.e(62, 62);

            talentLightA.a_(true);
            talentLightA.clearActions();
            talentLightB.a_(true);
            talentLightB.clearActions();
            talentLightC.a_(true);
            talentLightC.clearActions();

            // Each loop snaps the light to scale 0 and alpha 1 instantly. It then grows to 1 and
            // to 1.25 over scale each, and finally reaches 1.53225806 while fading to alpha 0 over
            // a last scale. With scale 1, one loop lasts 3 units.
            talentLightA.addAction(Actions.forever(Actions.sequence(
                    Actions.parallel(Actions.scaleTo(0, 0), Actions.alpha(1)), 
                    Actions.scaleTo(1, 1,scale),
                    Actions.scaleTo(1.25f, 1.25f,scale),
                    Actions.parallel(Actions.scaleTo(1.53225806f, 1.53225806f, scale), Actions.alpha(0.0f,scale))
                    )));

            // Same sequence as talentLightA, but with a leading Actions.delay(scale). talentLightC uses
            // 2*scale, so the lights differ by whole multiples of scale.
            talentLightB.addAction(Actions.sequence(Actions.delay(scale), Actions.forever(Actions.sequence(
                    Actions.parallel(Actions.scaleTo(0, 0), Actions.alpha(1)), 
                    Actions.scaleTo(1, 1,scale), 
                    Actions.scaleTo(1.25f, 1.25f,scale), 
                    Actions.parallel(Actions.scaleTo(1.53225806f, 1.53225806f,scale),
                            Actions.alpha(0.0f,scale))))));

            // With start delays of 0, scale and 2*scale against a loop of 3*scale, the three
            // lights stay exactly a third of a loop apart once all have started.
            talentLightC.addAction(Actions.sequence(Actions.delay(2*scale), Actions.forever(Actions.sequence(
                    Actions.parallel(Actions.scaleTo(0, 0), Actions.alpha(1)), 
                    Actions.scaleTo(1, 1,scale), 
                    Actions.scaleTo(1.25f, 1.25f,scale), 
                    Actions.parallel(Actions.scaleTo(1.53225806f, 1.53225806f,scale), 
                            Actions.alpha(0.0f,scale)))))); 
        }
    }
    /**
     * Reassigns the drawable resource of each image, then requests the avatar again from
     * avatarUrl. loadAvatar also resets defaultAvatar's resource id before any new load.
     */
    @Override
    public void P() {
        super.P();
        focusRing.setResourceId(R.drawable.usercenter_avatar_focus);
        talentLightA.setResourceId(R.drawable.tudan_talent_light);
        talentLightB.setResourceId(R.drawable.tudan_talent_light);
        talentLightC.setResourceId(R.drawable.tudan_talent_light);
        cover.setResourceId(R.drawable.tudan_talent_cover);
        loadAvatar(avatarUrl);
    }
    @Override
    public void onActorStateChanged(com.badlogic.gdx.a.a.Actor actor, boolean state)
    {
        // The reporting actor is ignored: true always selects the spinning ring and false the
        // pulsing lights.
        playTalentAnimation(state);
    }
    /**
     * Returns the focusable cover, the actor whose state changes drive the animation.
     */
    public com.badlogic.gdx.a.a.b.Image getCoverButton()
    {
        return cover;
    }
    @Override
    public void c(boolean focused)
    {
        super.c(focused);
    }
    /**
     * defaultAvatar is reset to its resource image on every call, even for a null or empty URL.
     * Only a non-empty URL is stored and starts a new load, after any held loader is cancelled,
     * with the result delivered to onLoadComplete.
     */
    public void loadAvatar(String avatarUrl)
    {
        defaultAvatar.setResourceId(R.drawable.usercenter_avatar_default);
        if(!TextUtils.isEmpty(avatarUrl)){
            this.avatarUrl = avatarUrl;
            if(avatarLoader!=null){
                avatarLoader.cancel();
            }
            avatarLoader = new BitmapLoaderBase(getResources());
            avatarLoader.load(avatarUrl, "user",true, -1, this);
        }
    } 

    @Override
    public void onLoadComplete(String url, TextureRegion bitmapRegion,
            Object userData)
    {
        // A null region leaves the default resource image in place. The url and userData arguments
        // are not checked.
        if(bitmapRegion!=null){
            defaultAvatar.a(new com.badlogic.gdx.a.a.c.TextureRegionDrawable(bitmapRegion));
        }
    }
}
