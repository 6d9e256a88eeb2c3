/*
 * Focus-state callback for the dialog's button that brings both package-visible dialog labels to
 * the front on each call.
 */
package com.prirofen.tuzi3.page.award;

import com.prirofen.lib.gdx.ActorStateListener;

class AwardDialogClickListener
  implements ActorStateListener
{
  final AwardDialog dialog;
  
  AwardDialogClickListener(AwardDialog dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public void onActorStateChanged(com.badlogic.gdx.a.a.Actor actor, boolean selected)
  {
    // Runs on every state change, whatever selected is.
    this.dialog.congratsLabel.toFront();
    this.dialog.prizeLabel.toFront();
  }
}
