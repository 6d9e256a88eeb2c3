/*
 * Source message with code 205 that carries one source string, null until set.
 */
package com.prirofen.tuzi3.protocol.message;

public class SourceRequest extends BaseMessage {
	private String source;

	public SourceRequest() {
		super();
		setCode(205);
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}
}
