package com.prirofen.tuzi.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.prirofen.tuzi.live.activity.TuziLiveActivity;

/**
 * Opens live TV from the main app: starts TuziLiveActivity in a new task with the given extras.
 */
public class LiveTestEntry {

	public static void start(Context context, Bundle extras) {
		Intent intent = new Intent(context, TuziLiveActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtras(extras != null ? extras : new Bundle());
		context.startActivity(intent);
	}
}
