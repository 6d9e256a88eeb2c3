/*
 * Holds three strings, sourceName, sourceDefinision and sourceTag, each null until its setter
 * runs; the class has no constructor of its own and no logic beyond plain getters and setters.
 */
package com.prirofen.tvplayer.base.model;

public class SourceModel {
	private String sourceName;
	private String sourceDefinision;
	private String sourceTag;

	public String getSourceDefinision() {
		return sourceDefinision;
	}

	public String getSourceName() {
		return sourceName;
	}

	public String getSourceTag() {
		return sourceTag;
	}

	public void setSourceDefinision(String sourceDefinision) {
		this.sourceDefinision = sourceDefinision;
	}

	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}

	public void setSourceTag(String sourceTag) {
		this.sourceTag = sourceTag;
	}

}
