/*
 * Definition message with code 209 carrying one string. DefinitionHandler forwards it only when
 * non-empty.
 */
package com.prirofen.tuzi3.protocol.message;

public class DefinitionRequest extends BaseMessage {

	private String definition;

	public DefinitionRequest() {
		super();
		setCode(209);
	}

	public String getDefinition() {
		return definition;
	}

	public void setDefinition(String definition) {
		this.definition = definition;
	}
}
