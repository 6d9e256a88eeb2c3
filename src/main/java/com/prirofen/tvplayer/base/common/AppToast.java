package com.prirofen.tvplayer.base.common;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts of the player.
 */
public class AppToast {

	public static void show(Context context, CharSequence text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void show(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}
}
