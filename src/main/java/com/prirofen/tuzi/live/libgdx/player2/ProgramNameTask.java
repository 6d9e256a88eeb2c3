/*
 * Fills LiveInfoView's current and next program labels from a ProgramDetailModel, posted by
 * setProgramDetail. Each label gets its fixed prefix plus the program text, or the prefix plus 暂无
 * when the program, its text or the whole detail is missing.
 */
package com.prirofen.tuzi.live.libgdx.player2;

import android.text.TextUtils;

import com.prirofen.tuzi.live.model.ProgramDetailModel;
import com.prirofen.tuzi.live.model.ProgramModel;

class ProgramNameTask implements Runnable {
    final LiveInfoView owner;
    private final ProgramDetailModel detail;

    ProgramNameTask(LiveInfoView owner,  ProgramDetailModel model) {
    	
        this.owner = owner;
        this.detail = model;
    }

    @Override
    public void run() {

        if (detail != null) {
          ProgramModel  current = detail.getCurrentProgram();
          ProgramModel next = detail.getNextProgram();
            if (owner.currentProgramLabel != null) {
                if (current == null) {
                	owner.currentProgramLabel.setText((CharSequence) "正在播出:  暂无");
                } else {
                    // Text that is empty or is the literal string "null" shows the placeholder,
                    // the same as a missing program.
                    if (!TextUtils.isEmpty(current.getProgram()) && !"null".equals(current.getProgram())) {
                    	owner.currentProgramLabel.setText((CharSequence) ("正在播出:  " + current.getProgram()));
                    } else {
                    	owner.currentProgramLabel.setText((CharSequence) "正在播出:  暂无");
                    }
                }
            }
            if (owner.nextProgramLabel != null) {
                if (next == null) {
                	owner.nextProgramLabel.setText((CharSequence) "即将播出:  暂无");
                } else {
                    if (!TextUtils.isEmpty(next.getProgram()) && !"null".equals(next.getProgram())) {
                    	owner.nextProgramLabel.setText((CharSequence) ("即将播出:  " + next.getProgram()));
                    } else {
                    	owner.nextProgramLabel.setText((CharSequence) "即将播出:  暂无");
                    }
                }
            }
        } else {
        	// With no detail both labels are reset, so text from an earlier update does not
        	// remain.
        	owner.currentProgramLabel.setText((CharSequence) "正在播出:  暂无");
        	owner.nextProgramLabel.setText((CharSequence) "即将播出:  暂无");
        }
    }
}
