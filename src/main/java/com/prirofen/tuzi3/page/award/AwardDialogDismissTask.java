/*
 * Runnable placed last in the dialog's cancel animation; it calls hide.
 */
package com.prirofen.tuzi3.page.award;

class AwardDialogDismissTask
  implements Runnable
{
  final AwardDialog dialog;
  
  AwardDialogDismissTask(AwardDialog dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public void run()
  {
    this.dialog.hide();
  }
}
