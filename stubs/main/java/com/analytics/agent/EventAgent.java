package com.analytics.agent;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for an analytics SDK's event agent. Only the member the app calls; nothing is sent.
 */
public class EventAgent {
	public static void onEvent(Context context, String eventId, Map<String, String> values) {
	}
}
