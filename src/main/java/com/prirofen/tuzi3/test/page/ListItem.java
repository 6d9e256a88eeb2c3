/*
 * List cell showing a coloured background and a number label. setPosition picks a colour from a
 * five-entry palette by position, paints it into a new 256 by 256 texture and puts that texture on
 * the background. It then disposes the texture it replaced, so each item owns at most one live
 * background texture.
 */
package com.prirofen.tuzi3.test.page;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.adapter.BaseListItem;

import java.util.ArrayList;

public class ListItem extends BaseListItem {

    com.badlogic.gdx.a.a.b.Label label;
    com.badlogic.gdx.a.a.b.Image background;
    /**
     * Texture currently shown by background. It is owned by this item and disposed when the next
     * setPosition replaces it.
     */
    Texture backgroundTexture;
    ArrayList<Color> colors = new ArrayList<Color>();
    /**
     * Last position set, kept only for toString.
     */
    int position = 0;

    BasePage2 page;
    public ListItem(BasePage2 page) {
        super(page);
        this.page = page;
        background = ViewFactory.createSolidActor(this.page, 0, 0, 0, 1f);
        background.c_(TestListView.itemWidth/5, TestListView.listHeight);
        
        // Palette order matters: pickColor indexes it by position modulo its size.
        colors.add(Color.BLUE);
        colors.add(Color.YELLOW);
        colors.add(Color.GREEN);
        colors.add(Color.WHITE);
        colors.add(Color.RED);
        
        setFocusable(true);
        setElapsed(0.2f);

        c(background);
        
        
        label = new com.badlogic.gdx.a.a.b.Label(page);
        label.setFontSize(32);
        label.a_(50, 200);
        label.setTextColor(-16777216);
        c(label);

    }

    private Color pickColor(int position){
    	int listSize = colors.size();
    	// Modulo cycles the palette: with 5 colours, position 7 gives index 2, which is GREEN.
    	return colors.get(position%listSize);
    }
    
    public void setPosition(int position) {
        this.position = position;
        
        Pixmap pixmap = new Pixmap(256, 256, Pixmap.Format.RGBA8888);
		pixmap.setColor(pickColor(position));
		pixmap.fill();
		Texture pixmapTexture = new Texture(pixmap,false);
		// The pixmap can be disposed as soon as the Texture exists, because the texture has
		// already taken its pixels.
		pixmap.dispose();
		TextureRegion tr = new TextureRegion(pixmapTexture);
		pixmapTexture.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
		
        background.a(new com.badlogic.gdx.a.a.c.TextureRegionDrawable(tr));
        // The new drawable is set before the old texture is disposed, so background never refers
        // to a disposed texture. On the first call backgroundTexture is still null and nothing is
        // disposed.
        if (backgroundTexture != null) backgroundTexture.dispose();
        backgroundTexture = pixmapTexture;
        
        label.setText((CharSequence) (""+position));
    }

    @Override
    public String toString(){
        return "item position is "+position;
    }
}
