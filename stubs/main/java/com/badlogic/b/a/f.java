package com.badlogic.b.a;

/**
 * Stand-in for the obfuscated analytics agent's page tracking linked into the app (page start
 * and page end by name). Only the members the app calls; nothing is recorded or sent anywhere.
 */
public class f {
	/** A page with this name was started. */
	public static void a(String pageName) {
	}

	/** The page with this name ended. */
	public static void b(String pageName) {
	}
}
