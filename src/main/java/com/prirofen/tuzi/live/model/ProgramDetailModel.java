/*
 * A station id with its current and next program; each reference stays null until set, and
 * accessors do no checks.
 */
package com.prirofen.tuzi.live.model;

/**
 * 电台当前节目和下一节目数据
 * 
 * 
 */
public class ProgramDetailModel {

	private String id;
	private ProgramModel currentProgram;
	private ProgramModel nextProgram;

	public ProgramModel getCurrentProgram() {
		return currentProgram;
	}

	public String getId() {
		return id;
	}

	public ProgramModel getNextProgram() {
		return nextProgram;
	}

	public void setCurrentProgram(ProgramModel currentProgram) {
		this.currentProgram = currentProgram;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setNextProgram(ProgramModel nextProgram) {
		this.nextProgram = nextProgram;
	}

	@Override
	public String toString() {
		// Nested programs print through ProgramModel.toString.
		return "ProgramDetailModel [id=" + id + ", currentProgram="
				+ currentProgram + ", nextProgram=" + nextProgram + "]";
	}

}
