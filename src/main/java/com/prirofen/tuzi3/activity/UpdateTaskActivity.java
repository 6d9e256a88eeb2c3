/*
 * Full-screen forced-update screen. start packs the description, file path and cancel flag into
 * extras and launches the screen as a new task. onCreate reads the extras back, lays out a
 * 1280x720 background and broadcasts mustUpdate so that Main finishes. Every onResume shows the
 * command dialog with the description and path. Pressing Back ends the whole process instead of
 * going back.
 */
package com.prirofen.tuzi3.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.dialog.DialogHelper;
import com.prirofen.tvplayer.base.common.Size;

public class UpdateTaskActivity extends Activity {
	private boolean cancelable;
	private String description;
	private String filePath;
	
	public static void start(Context context,String desc,String filePath,boolean cancelable){
    	Bundle bundle = new Bundle();
    	bundle.putBoolean("cancel", cancelable);
		bundle.putString("desc", desc);
		bundle.putString("filepath", filePath);
        Intent intent = new Intent(context, UpdateTaskActivity.class);
        // Required because context may not be an Activity; starting an activity from a
        // non-activity context without this flag throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean ret = false;
	
		switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				// This runs for both the down and the up event. Because ret becomes true,
				// super.dispatchKeyEvent is skipped, so onKeyDown never sees the back key.
				android.os.Process.killProcess(android.os.Process.myPid());
				ret = true;
				break;
			default:
				break;
		}
		if(ret == false){
			ret = super.dispatchKeyEvent(event);
		}
		return ret;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getExtras() returns null when no extras were set, so launch this screen only through
		// start, which always sets them.
		cancelable=this.getIntent().getExtras().getBoolean("cancel");
		description=this.getIntent().getExtras().getString("desc");
		filePath = this.getIntent().getExtras().getString("filepath");
		Size.$().activate(this);
		RelativeLayout layout = new RelativeLayout(this);
		layout.setBackgroundResource(R.drawable.bg1);
		layout.setLayoutParams(new ViewGroup.LayoutParams(Size.$().w(1280),
								Size.$().h(720)));
		setContentView(layout);
		Intent i=new Intent("com.prirofen.tuzi3.mustUpdate");
		sendBroadcast(i);
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			System.exit(0);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


	@Override
	protected void onResume() {
		DialogHelper.showCommandDialog(this, description,filePath);
		super.onResume();
	}

	
}
