package com.prirofen.tuzi3.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.prirofen.tuzi3.util.ApkInstallUtil;

/**
 * A listener that runs the install action with the given command and dismisses the given Dialog on click.
 */
class CommandClickListener implements View.OnClickListener {
  private final Context context;
  private final String message;
  private final Dialog dialog;

  CommandClickListener(Context context, String message, Dialog dialog) {
    this.context = context;
    this.message = message;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
	  // The install call runs synchronously, before dismiss(). If it throws, the dialog stays
	  // open.
	  ApkInstallUtil.install(context, message);
    dialog.dismiss();
  }
}
