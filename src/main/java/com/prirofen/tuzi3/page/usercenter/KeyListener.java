/*
 * Receives each pressed key as a string; PhoneKeyListener treats "delete" as a backspace and
 * appends any other string.
 */
package com.prirofen.tuzi3.page.usercenter;

public interface KeyListener {  
    public void onKeyPress(String key);  
}
