/*
 * Image-load callback for AwardPage2. If the page's resources are released, it disposes the loaded
 * texture. Otherwise, unless the texture is already disposed, it wraps the region and passes it to
 * frameImage's a.
 */
package com.prirofen.tuzi3.page.award;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.prirofen.lib.texture.ImageLoadListener;

class AwardWheelBackTextureListener
  implements ImageLoadListener
{
  final AwardPage2 owner;
  
  AwardWheelBackTextureListener(AwardPage2 page)
  {
    this.owner = page;
  }
  
  @Override
  public void onLoadComplete(String url, TextureRegion region, Object tag)
  {
    if (this.owner.getResources().isReleased())
    {
      region.getTexture().dispose();
      return;
    }
    if (!region.getTexture().isDispose()) {
      this.owner.frameImage.a(new com.badlogic.gdx.a.a.c.TextureRegionDrawable(region));
    }
  }
}
