/*
 * Links a Danmaku layer to the video player reached through IPlayManager. focusPrepare resets the
 * layer and installs an empty parser and a callback. Playback starts only once both sides are
 * ready: isPrepared comes from the view's prepared callback and playerPrepared from
 * onPlayerPrepare, and whichever arrives second starts the layer and seeks it to the player's
 * position. Each timer update is stored and its time handed to BarrageDataloader, and addBarrage
 * stamps new text with that last stored time.
 */
package com.prirofen.tvplayer.base.barrage;

import android.content.Context;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

import com.prirofen.lib.log.Logger;
import com.prirofen.tvplayer.base.common.IPlayManager;
import com.prirofen.tvplayer.common.PlayerSave;

import master.flame.danmaku.a.i;
import master.flame.danmaku.b.a.a.c;
import master.flame.danmaku.b.a.b_2;
import master.flame.danmaku.b.b.a.f;
import master.flame.danmaku.b.b.e;
import master.flame.danmaku.b.b.k;
import master.flame.danmaku.b.c.a_2;
import master.flame.danmaku.ui.widget.DanmakuSurfaceView;

public class DanmakuProxy implements IBarrageProxy {
    public static final String TAG = "Barrage";
    private Context mContext;
    IBarrage mBarrage;
    IPlayManager mIPlayManager;
    BarrageDataloader mBarrageDataloader;
    private SurfaceView mSurfaceView;
    boolean isPrepared = false;
    /**
     * Stays null until the view's first updateTimer, and addBarrage drops text while it is null.
     */
    e mDanmakuTimer = null;
    /**
     * When true, onPlayerPrepare waits for isPrepared before starting; when false it only
     * re-seeks.
     */
    private boolean reload = true;
    boolean playerPrepared = false;

    public DanmakuProxy(Context context, IPlayManager IPlayManager) {
        mContext = context;
        mBarrage = new Danmaku(context);
        mIPlayManager = IPlayManager;
        mBarrageDataloader = new BarrageDataloader(mIPlayManager, this);
    }

    /**
     * An empty or null stream gives a parser that produces an empty f; otherwise a load failure is
     * only printed and the parser is still built from the loader.
     */
    private a_2 createParser(String stream) {
        a_2 parser;
        if (TextUtils.isEmpty(stream)) {
            parser = new a_2() {

                @Override
                protected f parse() {
                    return new f();
                }
            };
        } else {
            master.flame.danmaku.b.a.a_2 loader = c.a(c.c);
            try {
                loader.a(stream);
                Logger.log("danmaku loader data:" + stream);

            } catch (b_2 e) {
                e.printStackTrace();
            }
            parser = new master.flame.danmaku.b.c.a.c();
            parser.load(loader.a());
        }
        return parser;
    }


    @Override
    public void addBarrage(String text) {
        if (mDanmakuTimer != null) {
            mBarrage.addBarrage(text, mDanmakuTimer.a);
        }
    }

    @Override
    public void adjustBarrageProgress(long time) {
    }

    @Override
    public void focusPrepare(String data) {
        Logger.info(TAG, "获得准备数据: " + data);
        mBarrage.release();
        if(mBarrage.isStart()){
            mBarrage.stop();
        }
        // Cleared so that only the prepared callback of this new preparation can start playback.
        isPrepared = false;

        master.flame.danmaku.b.b.a.b_2.a.a(2, 3.0F);
        if (getDanmakuSurfaceView() != null) {
            // The parser yields an empty f, so the view prepares with no preloaded items.
            a_2 parser = new a_2() {

                @Override
                protected k parse() {
                    return new f();
                }
            };
            getDanmakuSurfaceView().setCallback(new i() {
                @Override
                public void prepared() {
                    Logger.info(TAG, "获得准备数据完毕");
                    isPrepared = true;
                    // If the player became ready first, start here; otherwise onPlayerPrepare
                    // starts the layer when it arrives.
                    if (playerPrepared) {
                        Logger.info(TAG, "播放器也准备完成");
                        mBarrage.start();
                        mBarrage.seekTo(mIPlayManager.getPlayerProxy().getCurrentPosition());
                    }

                }

                @Override
                public void updateTimer(e e) {
                    mDanmakuTimer=e;
                    if (mDanmakuTimer != null) {
                        // Each tick passes the current timer value, so the loader is driven by
                        // playback progress rather than a separate clock.
                        mBarrageDataloader.startloadBarrageWithCurrentTime(mDanmakuTimer.a);
                    }

                }
            });
            getDanmakuSurfaceView().a(parser);
            getDanmakuSurfaceView().b(false);
            getDanmakuSurfaceView().a(true);
            // A saved value of 1 shows the layer, and any other value hides it.
            if(PlayerSave.getSavedBarrage(mContext) == 1){
                getDanmakuSurfaceView().i();
            }else {
                getDanmakuSurfaceView().j();
            }
        }
    }

    @Override
    public IBarrage getBarrage() {
        return mBarrage;
    }

    public DanmakuSurfaceView getDanmakuSurfaceView() {
        return (DanmakuSurfaceView) (mBarrage.getBarrage());
    }

    @Override
    public void hide() {
        Logger.info(TAG, "弹幕隐藏播放");
        mBarrage.hide();

    }

    @Override
    public void layoutSurfaceView(RelativeLayout barrageLayout) {
        mSurfaceView = mBarrage.getSurfaceView();
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Index 0 places the surface first among barrageLayout's children, so it draws beneath the
        // views added before it.
        barrageLayout.addView(mSurfaceView, 0, lp);
    }

    @Override
    public void onPlayerPrepare() {
        Logger.debug(TAG,"播放器重新放入了一个地址");
        playerPrepared = true;
        // With reload on, nothing happens until data is prepared, and the prepared callback then
        // does the start and seek.
        if (reload) {
            if (isPrepared) {
                Logger.debug(TAG, "数据也已经准备完毕");
                // The isStart guard avoids calling start again on a layer that was paused or
                // resumed.
                if (!mBarrage.isStart()) {
                    mBarrage.start();
                }
                mBarrage.seekTo(mIPlayManager.getPlayerProxy().getCurrentPosition());
            }
        } else {
            mBarrage.seekTo(mIPlayManager.getPlayerProxy().getCurrentPosition());
        }
    }

    @Override
    public void pause() {
        Logger.info(TAG, "弹幕暂停播放");
        mBarrage.pause();
    }

    @Override
    public void registerChat() {

    }

    @Override
    public void release() {
        // Only the player-ready flag and the loader are reset; the Danmaku view itself is not
        // released here.
        playerPrepared = false;
        mBarrageDataloader.reset();
    }

    @Override
    public void seekTo(long timer) {
        Logger.debug(TAG,"弹幕快进到" +timer);
        mBarrage.seekTo(timer);
    }

    @Override
    public void setBarrageNeedToRoload(boolean reload) {
        this.reload = reload;
    }

    @Override
    public void show() {
        Logger.info(TAG, "弹幕出现播放");
        mBarrage.show();
    }

    @Override
    public void start() {
        Logger.info(TAG, "弹幕恢复播放");
        // Calls resume rather than start, which sets both isPlaying and isStart on the layer.
        mBarrage.resume();
    }

    @Override
    public void unRegisterChat() {

    }

}
