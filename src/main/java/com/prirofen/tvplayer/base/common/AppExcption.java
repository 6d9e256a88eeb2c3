package com.prirofen.tvplayer.base.common;

/**
 * Error raised inside the player; unchecked, so it can leave methods that declare no throws.
 */
public class AppExcption extends RuntimeException {

	private static final long serialVersionUID = 1L;
}
