package com.prirofen.tuzi3.dialog;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

/**
 * A listener that posts the runnable to the given Handler and dismisses the given Dialog on click.
 */
class PostDismissListener implements View.OnClickListener {
  private final Handler handler;
  private final Runnable runnable;
  private final Dialog dialog;

  PostDismissListener(Handler handler, Runnable runnable, Dialog dialog) {
    this.handler = handler;
    this.runnable = runnable;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    // post() defers the runnable, so it never runs inside this click callback. When the handler is
    // on the UI thread, it runs after dismiss().
    handler.post(runnable);
    dialog.dismiss();
  }
}
