/*
 * Image-load callback for AwardPage2. After a release it disposes the texture and stops. Otherwise
 * a texture that is still live is wrapped as a drawable and handed to frameImage's a.
 */
package com.prirofen.tuzi3.page.award;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.prirofen.lib.texture.ImageLoadListener;

class AwardWheelTextureListener
  implements ImageLoadListener
{
  final AwardPage2 owner;
  
  AwardWheelTextureListener(AwardPage2 page)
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
