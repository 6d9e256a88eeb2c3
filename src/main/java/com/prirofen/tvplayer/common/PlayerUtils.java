/*
 * Formats the current local time as 24-hour hours and minutes, so 9:05 pm gives "21:05".
 */
package com.prirofen.tvplayer.common;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PlayerUtils {
	public static final String getTime(){
		SimpleDateFormat foramt = new SimpleDateFormat("HH:mm");
		return foramt.format(new Date());
	}
}
