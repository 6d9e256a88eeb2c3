package com.analytics.event;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for an analytics SDK's event tracker. Only the member the app calls; nothing is sent.
 */
public class EventTracker {
	public static void onEvent(Context context, String eventId, Map<String, String> values) {
	}
}
