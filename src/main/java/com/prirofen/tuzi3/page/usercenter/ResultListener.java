/*
 * Receives the unbind outcome from the unbind runnables as the string "success" or "fail".
 */
package com.prirofen.tuzi3.page.usercenter;

public interface ResultListener {  
	void onResult(String result);
}
