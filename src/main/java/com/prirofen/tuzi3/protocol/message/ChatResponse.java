/*
 * Chat status reply with code 402, serialized as [402, status] with message appended only when
 * non-null. For example, a timeout failure gives [402,"CODE_CHAT_FAIL","timeout"].
 */
package com.prirofen.tuzi3.protocol.message;

import org.json.JSONArray;
import org.json.JSONException;

public class ChatResponse extends BaseMessage {

	private String status;
	private String message;

	public ChatResponse() {
		super();
		setCode(402);
	}

	public String toJson() {
		JSONArray jsonArray = new JSONArray();
		try {
			jsonArray.put(0, getCode());
			jsonArray.put(1, status);
			if(message != null){
			    jsonArray.put(2,message);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonArray.toString();
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMessage() {
		return this.message;
	}
	
	 public void setMessage(String message){
	        this.message = message;
	}

}
