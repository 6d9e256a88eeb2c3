/*
 * Callback for a program-detail request on LiveControlPresenter. It treats the data argument as
 * the requested station id and uses the response only if that id matches owner.currentStation. The
 * first entry, when it has a current program, goes to a ProgramDetailTask on the UI thread; errors
 * are ignored.
 */
package com.prirofen.tuzi.live.libgdx.player;

import android.app.Activity;
import android.text.TextUtils;

import com.prirofen.tuzi.live.data.remote.ApiException;
import com.prirofen.tuzi.live.data.remote.ResultCallback;
import com.prirofen.tuzi.live.model.ProgramDetailModel;
import com.prirofen.tuzi.live.model.StatusModel;

import java.util.List;

/**
 * Receives the program details and, if they belong to the current station and carry a
 * current program, hands them on to the UI thread.
 */
class ProgramDetailCallback implements ResultCallback<StatusModel<List<ProgramDetailModel>>> {

    final LiveControlPresenter owner;

    ProgramDetailCallback(LiveControlPresenter owner) {
        this.owner = owner;
    }
    @Override
    public void onError(ApiException ex) {
    }

    @Override
    public void onSuccess(Object data, StatusModel<List<ProgramDetailModel>> response) {
        // Comparing this id drops responses for a station that is no longer the current one.
        String requestId = (String) data;
        if (owner.currentStation != null
                && !TextUtils.isEmpty(requestId)
                && requestId.equals(owner.currentStation.getId())
                && response != null
                && response.getData() != null
                && response.getData().size() > 0) {
            // Only the first list entry is checked; later entries are never used.
            ProgramDetailModel programDetail = response.getData().get(0);
            if (programDetail != null && programDetail.getCurrentProgram() != null) {

                ((Activity)owner.liveContext).runOnUiThread(new ProgramDetailTask(this,programDetail));
            }
        }
    }
}
