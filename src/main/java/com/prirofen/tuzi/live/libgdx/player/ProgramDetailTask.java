/*
 * Holds a program detail model and, when run, passes it to the controller reached through the
 * ProgramDetailCallback's owner.
 */
package com.prirofen.tuzi.live.libgdx.player;

import com.prirofen.tuzi.live.model.ProgramDetailModel;

class ProgramDetailTask implements Runnable {
	final ProgramDetailCallback owner;
	private final ProgramDetailModel model;

	ProgramDetailTask(ProgramDetailCallback owner, ProgramDetailModel model) {
		this.owner = owner;
		this.model = model;
	}

	@Override
	public void run() {
		this.owner.owner.controller.setProgramDetail(this.model);
	}

}
