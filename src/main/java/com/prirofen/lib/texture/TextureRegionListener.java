/*
 * Receives a loaded icon region with its package and activity names.
 */
package com.prirofen.lib.texture;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public interface TextureRegionListener {
	public void onRegionLoaded(String packageName,String activityName,TextureRegion region);
}
