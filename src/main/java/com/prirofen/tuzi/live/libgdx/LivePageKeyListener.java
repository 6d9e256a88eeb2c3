package com.prirofen.tuzi.live.libgdx;

import com.prirofen.lib.gdx.TouchUpListener;

class LivePageKeyListener implements TouchUpListener {
    final LivePage page;

    LivePageKeyListener(LivePage livePage) {
        this.page = livePage;
    }

    @Override
    public boolean onTouchUp(com.badlogic.gdx.a.a.b_2 actor, int upDown, int x, int y, int pointer, int button) {
        // 映射为方向键: 19上 20下 21左 22右
        if(upDown == 2 && page.presenter != null) {
            return page.presenter.handleKey(19);
        } else if(upDown == 1 && page.presenter != null) {
            return page.presenter.handleKey(20);
        } else if(upDown == 4 && page.presenter != null) {
            return page.presenter.handleKey(22);
        } else if(upDown == 3 && page.presenter != null) {
            return page.presenter.handleKey(21);
        }
        return false;
    }
}
