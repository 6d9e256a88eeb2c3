/*
 * Creates full-screen Dialog windows around the view classes in this package. The two static
 * methods each build a fresh CheckUpdateView with a message and wire its confirm button so that a
 * click dismisses the dialog and either posts a Runnable through a Handler or runs an install
 * command. The instance methods keep one install-progress dialog in a field:
 * createInstallHelperView must be called first, since showInstallDialog and dismissInstallDialog
 * use the dialog it stores, and the returned view is the handle for progress updates.
 */
package com.prirofen.tuzi3.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.prirofen.tuzi3.R;
import com.prirofen.tvplayer.base.common.Size;

public class DialogHelper {

	Dialog installDialog;

	/**
	 * 提示确认框
	 * 
	 * @param strContext
	 *            context for this
	 * @param strMessage
	 *            dialog message
	 * @param onOkClick
	 *            click action for OK button, You can set it null as default
	 * @param isCancel
	 *            to judge whether the dialog can be cancelled by pressing the back down
	 */
	public static void showConfirmDialog(Context strContext,
			String strMessage, Runnable onOkClick,boolean isCancel) {
		Size.$().activate(strContext);
		// new Handler() binds to the calling thread's Looper, so this method must run on a thread
		// that has one; onOkClick later runs on that Looper after the click.
		final Handler handler = new Handler();
		final CheckUpdateView view = new CheckUpdateView(
				strContext);
		view.messageText.setText(strMessage);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				Size.$().w(1280),
				Size.$().h(720));
		// requestWindowFeature must come before setContentView, as the platform requires for
		// window features.
		final Dialog oldDialog = new Dialog(strContext, R.style.dialog);
		oldDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		oldDialog.setContentView(view, params);
		view.confirmButton
				.setOnClickListener(new PostDismissListener(handler, onOkClick,
						oldDialog));
		oldDialog.getWindow().setType(
				WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		// -1 is MATCH_PARENT for both dimensions, so the window fills the screen around the
		// centred panel.
		oldDialog.getWindow().setLayout(-1, -1);
		// With isCancel false, Back presses still reach CheckUpdateView's toast but do not close
		// the dialog.
		oldDialog.setCancelable(isCancel);
		oldDialog.show();
	}

	/**
	 * 提示确认框
	 * 
	 * @param strCommand
	 *            passed to the install action of the OK button
	 */
	public static void showCommandDialog(Context strContext,
			String strMessage,String strCommand) {
		Size.$().activate(strContext);
		final Handler handler = new Handler();
		final CheckUpdateView view = new CheckUpdateView(
				strContext);
		view.messageText.setText(strMessage);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				Size.$().w(1280),
				Size.$().h(720));
		final Dialog oldDialog = new Dialog(strContext, R.style.dialog);
		oldDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		oldDialog.setContentView(view, params);
		// Unlike showConfirmDialog, this dialog keeps the default window type and the default
		// cancelable setting.
		view.confirmButton.setOnClickListener(new CommandClickListener(strContext,strCommand,
				oldDialog));
		oldDialog.getWindow().setLayout(-1, -1);
		oldDialog.show();
	}
	
	public InstallHelperView createInstallHelperView(Context strContext ){
		Size.$().activate(strContext);
		InstallHelperView v=new InstallHelperView(strContext);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				Size.$().w(1280),
				Size.$().h(720));
		installDialog = new Dialog(strContext, R.style.dialog_install_helper);
		installDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		installDialog.setContentView(v, params);
		installDialog.getWindow().setType(
				WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		installDialog.getWindow().setLayout(-1, -1);
		installDialog.setCancelable(true);
		// Progress 0 is below setProgress's threshold whenever the two widths are positive, so the
		// bar starts empty and the indicator hidden.
		v.setProgress(0);
		return v;
	}
	public void showInstallDialog(){
		installDialog.show();
	}
	public void dismissInstallDialog(){
		installDialog.dismiss();
	}
}
