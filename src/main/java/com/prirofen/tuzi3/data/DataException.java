/*
 * An exception that maps its cause to a user-facing message and can show that message as a long
 * toast on the main looper through ToastHandler.
 */
package com.prirofen.tuzi3.data;

import android.os.Looper;
import android.text.TextUtils;

import java.io.IOException;

import org.json.JSONException;

public class DataException extends Exception {
	
	private String message;
	private Throwable cause;
	
	/**
	 * Only an IOException or a JSONException sets a message. Any other cause leaves it null, so
	 * showError and display show nothing.
	 */
	public DataException(Throwable cause) {
		if(cause instanceof IOException){
			message = "网络连接异常！";
		} else if(cause instanceof JSONException){
			message = "数据解析错误！";
		}
		
		this.cause = cause;
	}
	
	private void showToast(String str){
		ToastHandler handler = new ToastHandler(DataException.this, Looper.getMainLooper(), str);
		handler.sendEmptyMessage(0);
	}
	
	public void showError(){
		if(!TextUtils.isEmpty(message)){
			showToast(message);
		}
	}
	
	public void display() {
		showError();
	}

}
