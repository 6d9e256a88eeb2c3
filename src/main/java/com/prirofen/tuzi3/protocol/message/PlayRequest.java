/*
 * Play message with code 201 and an optional URL; PlayHandler only resumes when the URL is empty.
 */
package com.prirofen.tuzi3.protocol.message;

public class PlayRequest extends BaseMessage {
	private String url;

	public PlayRequest() {
		super();
		setCode(201);
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
