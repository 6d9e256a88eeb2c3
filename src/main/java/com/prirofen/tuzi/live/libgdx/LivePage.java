/*
 * Live TV page that owns a LivePlayerController, puts the controller's view on the stage, and
 * forwards lifecycle and back-key handling to it. onCreatePage must run first. It creates the
 * controller before attaching the touch listeners and calling create. The back-key methods use the
 * controller without a null check.
 */
package com.prirofen.tuzi.live.libgdx;

import android.os.Bundle;

import com.badlogic.gdx.Gdx;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.tuzi.live.activity.TuziLiveActivity;
import com.prirofen.tuzi.live.libgdx.player.LivePlayerController;

public class LivePage extends BasePage2 {

    LivePlayerController presenter;

    @Override
    public boolean onBackKey(int i) {

        // Whatever handleKey returns is passed back as this method's result.
        return presenter.handleKey(i);
    }
    private void initStage() {
        presenter = new LivePlayerController((TuziLiveActivity) getActivity(),this);

        addActorToStage(presenter.getView());
    }
    @Override
    public void onCreatePage(Bundle bundle) {
        Gdx.graphics.setContinuousRendering(true);
        System.out.println("进入直播的时间"+System.currentTimeMillis());
        initStage();
        // The listeners read page.presenter when events arrive, so they see the controller created
        // just above.
        getInputRouter().setClickListener(new LivePageClickListener(this));
        getInputRouter().setDragListener(new LivePageKeyListener(this));
        if(presenter!=null){
            presenter.create();
        }
    }

    @Override
    public void resume() {
        super.resume();
        if(presenter!=null){
            presenter.resume();
        }
    }

    @Override
    public void markActive() {
        super.markActive();
        if(presenter!=null){
            // markActive ends in a pause call on the controller.
            presenter.pause();
        }
    }

    @Override
    public void onBeforeRelease() {
        super.onBeforeRelease();
        if(presenter!=null){
            presenter.destroy();
        }
    }

    @Override
    public boolean canGoBack() {
        // The go-back decision is left to the controller, called with key code -2.
        return presenter.handleKey(-2);
    }
}
