/*
 * Wraps cached strings in an expiry header and later checks or strips it. encode puts in front the
 * current time in milliseconds, zero-padded to 13 digits, then '-', the timeout in seconds and a
 * space. isExpired compares now with save time plus timeout, and decode returns the text after the
 * first space. A string without a valid header never expires and decodes unchanged.
 */
package com.prirofen.lib.cache;

class CacheValueCodec {

	private static int indexOfByte(byte[] src, char ch) {
		for (int i = 0; i < src.length; i++) {
			if (src[i] == ch) {
				return i;
			}
		}
		return -1;
	}
	// Header format: 13-digit save time, '-', timeout in seconds, ' '
	private static String buildHeader(int timeOut){
		String createTime = System.currentTimeMillis()+"";
		while(createTime.length() < 13){
			createTime = "0"+createTime;
		}
		createTime = createTime+"-"+timeOut+" ";
		return createTime;
	}
	static String encode(int timeOut, String data) {
		return buildHeader(timeOut)+data;
	}
	static boolean isExpired(String data){
		return isExpired(data.getBytes());
	}
    private static boolean isExpired(byte[] src) {
    	String[] stamps = splitHeader(src);
    	long saveTime = 0;
    	long timeOut = 0;
    	if(stamps != null && stamps.length == 2){
    		String timeString = stamps[0];
    		while(timeString.startsWith("0")){
    			timeString = timeString.substring(1,timeString.length());
    		}
    		// For "1700000000000-60 data", saveTime is 1700000000000 and the value expires once
    		// now passes 1700000060000.
    		saveTime = Long.valueOf(timeString);
    		timeOut = Long.valueOf(stamps[1]);
    		if(System.currentTimeMillis() > (saveTime+(timeOut*1000))){
    			return true;
    		}
    	}
    	return false;
    }
	private static byte[] copyRange(byte[] original, int from, int to) {
        int newLength = to - from;
        if (newLength < 0)
            throw new IllegalArgumentException(from + " > " + to);
        byte[] copy = new byte[newLength];
        System.arraycopy(original, from, copy, 0,
                         Math.min(original.length - from, newLength));
        return copy;
    }
    private static boolean hasValidHeader(byte[] src){
    	// Needs more than 15 bytes, '-' at index 13 and the first space beyond index 14, so the
    	// timeout has at least one character.
    	return src != null && src.length > 15 && src[13] == '-' && indexOfByte(src, ' ') > 14;
    }
    private static String[] splitHeader(byte[] src){
    	if(hasValidHeader(src))
    		return new String[]{new String(copyRange(src, 0, 13)),new String(copyRange(src, 14, indexOfByte(src, ' ')))};
    	return null;
    }
   static String decode(String data){
    	if(data != null && hasValidHeader(data.getBytes())){
    		return data.substring(data.indexOf(' ')+1, data.length());
    	}
    	return data;
    }
}
