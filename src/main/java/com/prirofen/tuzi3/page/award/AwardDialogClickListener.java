package com.prirofen.tuzi3.page.award;

import com.prirofen.lib.gdx.ActorStateListener;

class AwardDialogClickListener
  implements ActorStateListener
{
  final AwardDialog dialog;
  
  AwardDialogClickListener(AwardDialog paramAwardDialog)
  {
    this.dialog = paramAwardDialog;
  }
  
  @Override
  public void onActorStateChanged(com.badlogic.gdx.a.a.b_2 paramActor, boolean paramBoolean)
  {
    // Runs on every state change, whatever paramBoolean is.
    this.dialog.congratsLabel.x();
    this.dialog.prizeLabel.x();
  }
}
