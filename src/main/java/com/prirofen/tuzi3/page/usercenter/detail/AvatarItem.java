/*
 * Builds one focusable avatar tile for a picker grid. The index given at construction picks a pair
 * of drawable images and a remote image URL, and they stay fixed for the tile's life. Both images
 * are children of the tile. The second image starts with a_(false) and the name "2", and the
 * overridden c(boolean) later passes the focus flag to that image's a_, so the second image
 * follows the tile's focus. getIndex and getUrl expose the choice to code that handles a
 * selection.
 */
package com.prirofen.tuzi3.page.usercenter.detail;

import com.badlogic.gdx.a.a.b.Image;
import com.badlogic.gdx.a.a.Group;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.R;

public class AvatarItem extends Group {

    /**
     * Values 1 to 6 select the six drawable pairs. Any other value is handled by the default
     * branch.
     */
    private int index;
    private Image avatarImage;
    /**
     * Written only by buildImages, so it is fixed once the constructor returns.
     */
    private String url;
    private Image selectedImage;

    public AvatarItem(int index,BasePage2 basePage) {
        super(basePage);
        this.index = index;
        buildImages();
    }

    /**
     * Runs once from the constructor, after index is stored, because the switch reads it. Each
     * case pairs a drawable with a second drawable and a URL. For example, index 3 picks
     * common_avater_22 and common_avater_2.
     */
    private void buildImages() {
        c_(166, 166);
        setFocusable(true);
        switch (index){
            case 1:
                avatarImage = ViewFactory.createResourceActor(getResources(), R.drawable.common_avater_33);
                avatarImage.c_(166, 165);
                selectedImage = ViewFactory.createResourceActor(getResources(),R.drawable.common_avater_3);
                selectedImage.c_(166,165);
                url = "http://avatar-img.example/upload/origin/d/c65f76dc56e4d3daa70af17aed8ca9fc.png";
                break;
            case 2:
                avatarImage = ViewFactory.createResourceActor(getResources(), R.drawable.common_avater_11);
                avatarImage.c_(166, 165);
                selectedImage = ViewFactory.createResourceActor(getResources(),R.drawable.common_avater_1);
                selectedImage.c_(166,165);
                url = "http://avatar-img.example/upload/origin/d/09ba03c33ba41f96a2cccb80c710126b.png";
                break;
            case 3:
                avatarImage = ViewFactory.createResourceActor(getResources(), R.drawable.common_avater_22);
                avatarImage.c_(166, 165);
                selectedImage = ViewFactory.createResourceActor(getResources(),R.drawable.common_avater_2);
                selectedImage.c_(166,165);
                url = "http://avatar-img.example/upload/origin/7/0a9bef878ac3e0d7f25aaab1e9b1a171.png";
                break;
            case 4:
                avatarImage = ViewFactory.createResourceActor(getResources(), R.drawable.common_avater_44);
                avatarImage.c_(166, 165);
                selectedImage = ViewFactory.createResourceActor(getResources(),R.drawable.common_avater_4);
                selectedImage.c_(166,165);
                url = "http://avatar-img.example/upload/origin/d/6bfbfbd09c6ddee55dedacf766c5dd7f.png";
                break;
            case 5:
                avatarImage = ViewFactory.createResourceActor(getResources(), R.drawable.common_avater_55);
                avatarImage.c_(166, 165);
                selectedImage = ViewFactory.createResourceActor(getResources(),R.drawable.common_avater_5);
                selectedImage.c_(166,165);
                url = "http://avatar-img.example/upload/origin/7/47c0c9fbc43f514c97bdcfead5fee8e3.png";
                break;
            case 6:
                avatarImage = ViewFactory.createResourceActor(getResources(), R.drawable.common_avater_66);
                avatarImage.c_(166, 165);
                selectedImage = ViewFactory.createResourceActor(getResources(),R.drawable.common_avater_6);
                selectedImage.c_(166,165);
                url = "http://avatar-img.example/upload/origin/e/844900a352faa4c03ab1f3970c10cbb7.png";
                break;
            // Reached for 0, for negatives and for values above 6. It repeats case 1 exactly, so
            // new AvatarItem(7, page) has the same images and returns the same URL as index 1.
            default:
                avatarImage = ViewFactory.createResourceActor(getResources(), R.drawable.common_avater_33);
                avatarImage.c_(166, 165);
                selectedImage = ViewFactory.createResourceActor(getResources(),R.drawable.common_avater_3);
                selectedImage.c_(166,165);
                url = "http://avatar-img.example/upload/origin/d/c65f76dc56e4d3daa70af17aed8ca9fc.png";
                break;
        }
        c(avatarImage);
        c(selectedImage);
        // This is the same call the focus override makes with false, so a new tile starts in the
        // state of one that has lost focus.
        selectedImage.a_(false);
        selectedImage.withName("2");
    }

    public int getIndex() {
        return index;
    }
    public String getUrl() {
        return url;
    }


    /**
     * Updates selectedImage first and then lets the superclass handle the same flag.
     */
    @Override
    public void c(boolean isFocued) {
        selectedImage.a_(isFocued);
        super.c(isFocued);
    }
}
