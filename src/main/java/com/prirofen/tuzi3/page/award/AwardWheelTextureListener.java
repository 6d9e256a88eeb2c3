package com.prirofen.tuzi3.page.award;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.prirofen.lib.texture.ImageLoadListener;

class AwardWheelTextureListener
  implements ImageLoadListener
{
  final AwardPage2 owner;
  
  AwardWheelTextureListener(AwardPage2 paramAwardPage2)
  {
    this.owner = paramAwardPage2;
  }
  
  @Override
  public void onLoadComplete(String paramString, TextureRegion paramTextureRegion, Object paramObject)
  {
    // A load that completes after release has no one to hand the texture to, so it is disposed
    // here to free it.
    if (this.owner.h_().isReleased())
    {
      paramTextureRegion.getTexture().dispose();
      return;
    }
    // A texture disposed while loading is not wrapped or drawn.
    if (!paramTextureRegion.getTexture().isDispose()) {
      this.owner.frameImage.a(new com.badlogic.gdx.a.a.c.g(paramTextureRegion));
    }
  }
}
