/*
 * Static helpers: a table-driven 64-bit CRC, mapping a drag to a FocusFinder direction,
 * URL-encoding runs of CJK characters, releasing actors, and little-endian UTF-16 bytes. Toast
 * text is posted to a ToastHandler on the main looper, so showToast can be called from any thread.
 * Class loading reads App.instance, so it must be set before any member is used.
 */
package com.prirofen.lib.log;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.badlogic.gdx.a.a.Actor;
import com.badlogic.gdx.a.a.Group;
import com.badlogic.gdx.a.a.b.Image;
import com.prirofen.lib.gdx.App;
import com.prirofen.lib.gdx.FocusFinder;
import com.prirofen.lib.gdx.Releasable;
import com.prirofen.lib.scroll.AbsListView2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {
	
	/**
	 * Starts from -1 (all bits set) and folds in one byte per step with no final XOR, so an empty
	 * array returns -1.
	 */
	public static final long crc64(byte[] array) {
		long crc = -1;
		for (int i = 0, n = array.length; i < n; i++)
			crc = crcTable[(((int)crc) ^ array[i]) & 0xff] ^ (crc >>> 8);
		return crc;
	}
    public static void showToastResource(int str)
    {
    	showToast(App.instance.getString(str));
    }
	private static long[] crcTable = new long[256];
	private static final boolean isDebugBuild = Build.TYPE.equals("eng") || Build.TYPE.equals("userdebug");
    private static final Handler toastHandler = new ToastHandler(App.instance.getMainLooper());
	
	static {
		// CRC-64 lookup table for the reflected polynomial
	     long poly = -7661587058870466123L;
	     // Each entry is i after eight shift-right steps, XORing in poly whenever the bit shifted
	     // out is 1, which is the table for LSB-first processing.
	     for(int i=0;i<256;i++){
	        long crc = i;
	        for(int j=0;j<8;j++){
	           long b = 0;
	           if( (crc & 1) != 0)
	              b = poly;
	           crc = (crc >>> 1) ^ b;
	        }
	        crcTable[i] = crc;          
	     }   
	}
	
	/**
	 * Y growing from start to end counts as up, and on a tie between |dy| and |dx| the earlier
	 * branch wins: (0,0) to (10,10) gives FOCUS_UP, (0,0) to (10,-10) gives FOCUS_RIGHT, and a
	 * zero-length drag gives FOCUS_LEFT.
	 */
	public static int getDragDirection(int dragStartX, int dragStartY, int dragEndX, int dragEndY) {
		if (dragEndY > dragStartY && Math.abs(dragEndY - dragStartY) >= Math.abs(dragEndX - dragStartX)) {
			Logger.debug("touch", "Dragged:UP");
			return FocusFinder.FOCUS_UP;
		} else if (dragEndX > dragStartX && Math.abs(dragEndY - dragStartY) <= Math.abs(dragEndX - dragStartX)) {
			Logger.debug("touch", "Dragged:RIGHT");
			return FocusFinder.FOCUS_RIGHT;
		} else if (dragEndY < dragStartY && Math.abs(dragEndY - dragStartY) >= Math.abs(dragEndX - dragStartX)){
			Logger.debug("touch", "Dragged:DOWN");
			return FocusFinder.FOCUS_DOWN;
		} else {
			Logger.debug("touch", "Dragged:LEFT");
			return FocusFinder.FOCUS_LEFT;
		}
		
	}

    public static String encodeChineseChars(String input,
            String charset) throws UnsupportedEncodingException {
        // Each maximal run of characters from 一 through 龥 is replaced by its URL encoding in
        // charset, and other text is copied unchanged: "a中b" in UTF-8 becomes "a%E4%B8%ADb".
        Pattern pattern = Pattern.compile("[一-龥]+");
        Matcher matcher = pattern.matcher(input);
        StringBuffer buffer = new StringBuffer();
        while (matcher.find()) {
            matcher.appendReplacement(buffer,
                    URLEncoder.encode(matcher.group(0), charset));
        }
        matcher.appendTail(buffer);
        return buffer.toString();
    }
	
    public static void releaseActor(Actor actor) {
    	if(actor instanceof Group) {
    		releaseGroup((Group) actor);
    	}else{
    		if(actor instanceof Releasable) {
    			((Releasable)actor).release();
    		}
    		if(actor instanceof Image){
    			notifyState((Image) actor,Release_State);
    		}
    	}
    }
    
    public static void releaseGroup(Group group) {
    	// Only the actors that getAllFocusableActors returns are handled, and a null list does
    	// nothing; list views among them are also disposed.
    	List<Actor> actors = FocusFinder.getAllFocusableActors(group);
    	if(actors!=null) {
    		for(Actor child:actors) {
    			if(child instanceof Releasable) {
        			((Releasable)child).release();
        		}
    			if(child instanceof Image){
        			notifyState((Image) child,Release_State);
        		}
    			if(child instanceof AbsListView2){
    				((AbsListView2)child).dispose();
        		}
    		}
    	}
    }
    
    private static final int Release_State = 2;
    
    public static void notifyState(Image widget, int state){
    	if(widget != null){
    		widget.disposeIfType(state);
    	}
    }
    
    public static void resetState(Image widget){
    	notifyState(widget, Release_State);
    }
    		
    public static void disposeActor(Image widget){
    	widget.dispose();
    }
    
    /**
     * Writes two bytes per char, low byte first, with no byte-order mark: "A" gives {0x41, 0x00}.
     * A surrogate pair comes out as two separate chars.
     */
    public static byte[] toUtf16Bytes(String s) {
    	int length = s.length();
    	byte[] ret = new byte[length*2];
    	char[] chars = s.toCharArray();
    	int count = 0;
    	for(char c:chars){
    		ret[count++] = (byte)(c & 0xff);
    		ret[count++] = (byte)(c >> 8); 
    	}
    	return ret;
    }
    
    public static void showToast(String content)
    {
        Message msg = toastHandler.obtainMessage(0);
        msg.obj= content;
        toastHandler.sendMessage(msg);
    }
}
