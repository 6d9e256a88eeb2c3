/*
 * Arrow item holding two images, one from the normal drawable and one from the pressed drawable.
 * setPressed gives the two images opposite a_ flags, so only one of them gets true, and the
 * pressed image starts with a_(false), the same state setPressed(false) produces. H() reaches the
 * superclass only while enabled holds.
 */
package com.prirofen.tuzi3.page.detail.photo;

import com.badlogic.gdx.a.a.b.Image;
import com.badlogic.gdx.a.a.Group;
import com.prirofen.lib.gdx.BasePage2;

public class StagePhotoItem extends Group {
    private boolean enabled=true;
    private Image normalImage;
    private Image pressedImage;

    public StagePhotoItem(BasePage2 context, int normalImgId, int pressedImgId) {
        super(context);
        setFocusScale(0.0F);
        c_(92, 124);
        addImages(normalImgId, pressedImgId);
    }

    private void addImages(int normalId, int pressedId) {
        normalImage=new Image(getResources(),getRegion(normalId));
        normalImage.c_(92, 124);
        c(normalImage);
        pressedImage=new Image(getResources(),getRegion(pressedId));
        pressedImage.withName("3");
        pressedImage.a_(false);
        pressedImage.c_(92, 124);
        c(pressedImage);
    }

    @Override
    public void H() {
        if (enabled) {
            super.H();
        }
    }

    public void setPressed(boolean isPressed) {
        pressedImage.a_(isPressed);
        normalImage.a_(!isPressed);
    }
}
