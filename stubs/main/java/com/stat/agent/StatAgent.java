package com.stat.agent;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for an analytics SDK's event agent. Only the members the app calls; nothing is sent.
 */
public class StatAgent {
	public static void onEvent(Context context, String eventId) {
	}

	public static void onEvent(Context context, String eventId, Map<String, String> values) {
	}
}
