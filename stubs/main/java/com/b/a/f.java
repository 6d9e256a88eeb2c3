package com.b.a;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for the obfuscated mobile-analytics agent linked into the app. Only the members the app
 * calls; events are dropped, nothing is sent anywhere.
 */
public class f {
	/** Turns the agent's debug mode on or off. */
	public static void a(boolean flag) {
	}

	/** Turns the agent's automatic update check on or off. */
	public static void b(boolean flag) {
	}

	/** Initialises the agent for the app. */
	public static void c(Context context) {
	}

	/** Called from onPause. */
	public static void a(Context context) {
	}

	/** Called from onResume. */
	public static void b(Context context) {
	}

	/** Called on logout. */
	public static void d(Context context) {
	}

	public static void a(Context context, String event) {
	}

	public static void a(Context context, String event, String label) {
	}

	public static void a(Context context, String event, Map<String, String> values) {
	}
}
