/*
 * A VideoView that plays one path by walking a fallback chain of engines: the base Android player,
 * or splayer in hardware or software mode, in the order given by levelList. Each setVideoPath call
 * discards the previous PlayCommand, creates a new one and starts its first level, then installs
 * two listeners bound to that command. The listeners drop every callback once their command is
 * discarded. An error moves the command to the next level, and only when the chain is exhausted
 * does the error reach the client listener. Transport and query methods ask the current command's
 * playLevel whether to call the base class or mSplayerHandle.
 */
package com.prirofen.tvplayer.base.player;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.widget.Toast;

import com.teltevo.mediaplayer.MediaPlayer;
import com.teltevo.mediaplayer.SplayerHandle;
import com.teltevo.mediaplayer.SplayerViewListener;

/**
 * 结合 splayer 与 Android 播放器的视频播放控件
 */

public class SPlayerPlusVideoView extends VideoView {
    
    
    /**
     * Static, so every instance shares one order; PlayCommand indexes it with levelValue on each
     * step. The default tries Android first, then splayer hardware, then splayer software.
     */
    static PlayLevel[] levelList = new PlayLevel[] { PlayLevel.Android,
        PlayLevel.Hard_Splayer, PlayLevel.Soft_Splayer };
    
    /**
     * 播放级别
     *
     */
    public static enum PlayLevel{
        
        /**
         * Invalid marks an exhausted chain; the numbers match the indices getLevel(int) accepts.
         */
        Hard_Splayer(0) , Android(1), Soft_Splayer(2),Invalid(3);
        
        public int getLevel() {
            return level;
        }


        private int level  ;
        
        PlayLevel(int level){ this.level = level; }
        
        /**
         * Maps 0, 1 and 2 to their constants; any other index, such as -1 or 7, yields Invalid.
         */
        public static  PlayLevel getLevel(int idx){
            PlayLevel ret ;
            switch (idx) {
                case 0: ret = Hard_Splayer ; break;
                case 1: ret = Android ;break;
                case 2: ret = Soft_Splayer ;break;
                default: ret  =  Invalid;
            }
            return ret ;
        }
        
    }

    /**
     * Null until the first setVideoPath; until then the queries return 0 or false and the
     * transport methods do nothing.
     */
    private PlayCommand mCommand;
    
    private final String TAG = "SPlayerPlusVideoView";

    /**
     * 是否是 debug 模式，控制日志和提示的输出
     */
    
    boolean debug  = false;
    
    public  void debugToast(String xx){
        if(debug ){
            Toast.makeText(getContext(), xx, Toast.LENGTH_SHORT).show();
        }
    }
    
    public SPlayerPlusVideoView(Context context) {
        super(context);
    }

    public SPlayerPlusVideoView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    public SPlayerPlusVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    SplayerHandle mSplayerHandle;

    VideoViewListenerAdapter mCustomeListener;

    @Override
    protected void initVideoView(Context context) {
        super.initVideoView(context);
        // The splayer handle is bound to this view; seekTo and the dispatch methods dereference it
        // without a null check.
        mSplayerHandle = new SplayerHandle(getContext(), this);
    }

    @Override
    public int getCurrentPosition() {
        // Only the Android level reads the base player; splayer hardware, splayer software and
        // Invalid all read the splayer handle.
        if (mCommand != null) {
            return mCommand.playLevel == PlayLevel.Android ? super
                    .getCurrentPosition()
                    : mSplayerHandle.getCurrentPostion();

        }
        return 0;
    }

    @Override
    public int getDuration() {
        if (mCommand != null) {
            return mCommand.playLevel == PlayLevel.Android ? super
                    .getDuration() : mSplayerHandle.getDuration();
        }
        return 0;
    }

    @Override
    public boolean isPlaying() {
        if (mCommand != null) {
            return mCommand.playLevel == PlayLevel.Android ? super.isPlaying()
                    : mSplayerHandle.isPlaying();
        }
        return false;
    }

    /**
     * 带 tag 输出 verbose 日志
     */
    public void logContent (String tag  , String content){
        if(debug){
        Log.v(tag, content);
        }
    }

    
    public  void logCommandStatus(){
        if (debug) {
        }
    }
    
    public void logCotent(String content ){
        if(debug){
        Log.d("devuser", content);
        }
    }

    @Override
    public void pause() {
        
        
        logCotent("pause!!");
        
        if (mCommand != null) {
            if (mCommand.playLevel == PlayLevel.Android) {
                super.pause();
            } else {
                mSplayerHandle.pause();
            }
        }
    }

    @Override
    public void release() {
        logCotent("release!!");
        // Releases both engines whatever the current level, splayer first.
        releaseSplayer();
        releaseAnroid();
    }

    public void releaseAnroid() {
        logCotent("releaseAnroid!!");
        super.release();
    }

    public void releaseSplayer() {
        logCotent("releaseSplayer!!");
        if (mSplayerHandle != null) {
            mSplayerHandle.release();
        }
    }

    @Override
    public void resume() {
        logCotent("resume!!");
        if (mCommand != null) {
            // Android resumes in place, while the splayer branch calls setVideoPath again, which
            // discards this command and restarts the chain from levelList[0].
            if (mCommand.playLevel == PlayLevel.Android) {
                super.resume();
            } else {
                logCotent("resume splayer 重新播放");
                setVideoPath(mCommand.videoPath);
            }
        }
    }

    @Override
    public void seekTo(int msec) {
       
        // The target is stored on this view and on the splayer handle even when there is no
        // command or it is discarded; only the dispatch below is skipped in those cases.
        mSeekWhenPrepared = msec;
        mSplayerHandle.mSeekWhenPrepared = mSeekWhenPrepared;
        logCotent("seekTo msec is"+mSeekWhenPrepared+"!!");
        if (mCommand != null &&  !mCommand.isDiscard()) {
            if (mCommand.playLevel == PlayLevel.Android) {
                super.seekTo(msec);
            } else {
                mSplayerHandle.seekTo(msec);
            }

        }

    }

    /**
     * Bypasses the overridden setVideoPath, so the path goes straight to the base player without
     * creating a new command; PlayCommand uses it for the Android level.
     */
    public void setAndroidVideoPath(String path) {
        logCotent("setAndroidVideoPath path is " + path);
        super.setVideoPath(path);
    }

    @Override
    public void setListener(VideoViewListenerAdapter l) {
        
        // Only stored here; the base class listener is replaced in setVideoPath, so the client
        // hears events only through PlayCommand's forwarding.
        this.mCustomeListener = l;

    }

    /**
     * One request per setVideoPath call, holding the path, the position in the level chain and
     * readiness flags. Both engine listeners route their events into it, and it forwards them to
     * mCustomeListener.
     */
    static private  final class PlayCommand extends VideoViewListenerAdapter {

        /**
         * 解码类型
         */
        DecodeType decodeType = DecodeType.Hard;

        final SPlayerPlusVideoView playerView;

        private boolean playReady = false;

        final String videoPath;

        /**
         * Set by SplayerListener.onPrepared and cleared when Android preparation completes; lets
         * the software level report prepared without reloading the path.
         */
        boolean isSplayerPrepared = false;

        /**
         * Index into levelList of the next level to try; each tryToPlayNextLevel call raises it by
         * one.
         */
        private int levelValue = 0;

        boolean discard = false;

        /**
         * Set once splayer reports its decode type; tryCallbackPrepared waits for it together with
         * isSplayerPrepared.
         */
        boolean isDecodeTypeConfirm = false;
        
        public   PlayCommand(SPlayerPlusVideoView playerView, String videoPath) {
            this.playerView = playerView;
            this.videoPath = videoPath;
            playerView.logCotent("new play Command path is "+this.videoPath);
        }

        /**
         * The initial value is overwritten at once, because setVideoPath calls tryToPlayNextLevel
         * straight after construction.
         */
        public PlayLevel playLevel = PlayLevel.Hard_Splayer;

        public void discard() {
            discard = true;
        }

        public boolean isDiscard() {
            return discard;
        }

        public void onBufferingUpdate(int percent, DecodeType type) {

            if (playerView.mCustomeListener != null) {
                playerView.mCustomeListener.onBufferingUpdate(percent, type);
            }

        }

        public void onCompletion(DecodeType type) {

            if (playerView.mCustomeListener != null) {
                playerView.mCustomeListener.onCompletion(type);
            }

        }

        /**
         * Always reports unhandled; both listeners call the four-argument form instead.
         */
        public boolean onError(int what, int extra, DecodeType type) {
            return false;
        }
        
        
        public boolean onError(int what, int extra, DecodeType type ,PlayerType playerType) {
            
            // 出错  直接切换级别 
            
            playerView.logCotent("onError level :"+playLevel);
            
           
            // Code 202 only changes the debug toast text; the handling below is the same.
            if(what == 202 )  {
            	
            	playerView.debugToast("发生错误 level ReadWriteDirectByteBuffer.put !!!"+playLevel+" code framework_err : " + what);
            
            }else{
            	
            	playerView.debugToast("发生错误 level "+playLevel+" code framework_err : " + what);
            
            }	
            
 
            playerView.logCotent("Error: 没有缓冲成功 error num : " + what
                    + " DecodeType is " + type+" playerType is "+playerType);

            // Returns true when another level was started; otherwise it returns the client
            // listener's answer, or false if there is none. Example with the default list: an
            // Android error at levelValue 1 starts Hard_Splayer and returns true, while a later
            // failure at levelValue 3 hits Invalid and reaches the client.
            return tryToPlayNextLevel() ? true
                    : playerView.mCustomeListener != null ? playerView.mCustomeListener
                            .onError(what, extra, type) : false;

        }

        public boolean onInfo(int what, int extra, DecodeType type) {
            return playerView.mCustomeListener != null ? playerView.mCustomeListener
                    .onInfo(what, extra, type) : false;
        }


        public void onPrepared(DecodeType type) {
            playerView.logCommandStatus();
            playerView.logCotent("缓冲完毕 type is " + type);

            playerView.debugToast("缓冲完成  "+playLevel);
            // When Android finishes preparing, splayer is released if it is in a playback state,
            // and isSplayerPrepared is cleared so a later software fallback reloads the path.
            if (type == DecodeType.Hard) {
                // Android 播放时释放 splayer 的资源
                if (playLevel == PlayLevel.Android) {
                    playerView.logCotent("Android播放缓冲完毕");
                    if (playerView.mSplayerHandle.isInPlaybackState()) {
                        playerView.logCotent("释放splayer");
                        playerView.releaseSplayer();
                    }
                    isSplayerPrepared = false;
                }
                
                if (playerView.mCustomeListener != null) {
                    playerView.mCustomeListener.onPrepared(type);

                }

            } else {
                if (playerView.mCustomeListener != null) {
                    playerView.mCustomeListener.onPrepared(type);

                }
            }

            // Set after the client is notified; only toString reads it.
            playReady = true;
        }

        public void onVideoSizeChanged(int width, int height, DecodeType type) {
            if (playerView.mCustomeListener != null) {

                playerView.mCustomeListener.onVideoSizeChanged(width, height,
                        type);
            }
        }

        @Override
        public String toString() {
            return "PlayCommand [decodeType=" + decodeType + ", videoPath="
                    + videoPath + ", playReady=" + playReady + ", discard="
                    + discard + ", isDecodeTypeConfirm=" + isDecodeTypeConfirm
                    + ", playLevel=" + playLevel + "]";
        }

        /**
         * 按 levelList 的顺序尝试下一个播放级别
         * 
         * @return 没有可用的级别时返回 false
         */

        public boolean tryToPlayNextLevel() {
            boolean ret = false;
            // A discarded command returns false and leaves playLevel and levelValue unchanged.
            if (isDiscard()) {

                Log.e("SPlayerPlusVideoView", "tryToPlayNextLevel command is discard");

            } else {
                // An index past the end, for example after setPreferPlayList installs a shorter
                // array, yields Invalid.
                if (levelValue >= 0 && levelValue < levelList.length) {
                    playLevel = levelList[levelValue];
                } else {
                    playLevel = PlayLevel.Invalid;
                }
                playerView.logCotent("tryToPlayNextLevel: level "+playLevel + " isSplayerPrepared is " +isSplayerPrepared);

                if (playLevel == PlayLevel.Hard_Splayer) {

                    // The base player is released before splayer loads the path.
                    playerView.releaseAnroid();

                        playerView.debugToast("使用Splayer硬解");
                        playerView.mSplayerHandle
                                .setVideoPath(videoPath);
                } else if (playLevel == PlayLevel.Android) {

                	playerView.debugToast("使用Android播放");
                    // Splayer is not released here; onPrepared does that once Android is ready.
                    playerView.setAndroidVideoPath(videoPath);

                } else if (playLevel != PlayLevel.Invalid) {

                    playerView.releaseAnroid();

                    playerView.debugToast("使用Splayer软解 isSplayerPrepared is " +isSplayerPrepared);
                    // This happens when splayer has already prepared, for example when a hardware
                    // attempt prepared but confirmed Soft decoding. The client then gets
                    // onPrepared(Soft) directly and nothing is reloaded.
                    if (isSplayerPrepared) {
                        if (playerView.mCustomeListener != null) {
                            playerView.mCustomeListener
                                    .onPrepared(DecodeType.Soft);
                        }
                    } else {
                        playLevel = PlayLevel.Soft_Splayer;
                        playerView.mSplayerHandle
                        .setVideoPath(videoPath);
                    }
                }

                // The cursor advances even on Invalid, so every later call also yields Invalid.
                levelValue++;
                if (playLevel != PlayLevel.Invalid) {
                    ret = true;
                }

            }
            return ret;
        }
    }

    /**
     * Bridges splayer callbacks into its command. Each one is dropped once the command is
     * discarded, and onError and onInfo then return true, so late events from a replaced request
     * are consumed silently.
     */
    static private final class SplayerListener extends SplayerViewListener {

        final SPlayerPlusVideoView playerView;

        PlayCommand  mPlayCommand;

        public SplayerListener(SPlayerPlusVideoView playerView,
                PlayCommand playCommand) {
            this.playerView = playerView;
            this.mPlayCommand = playCommand ;
        }

        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            if(!mPlayCommand.isDiscard()){
            super.onBufferingUpdate(mp, percent);
            mPlayCommand.onBufferingUpdate(percent,
                    mPlayCommand.decodeType);
            }
        }

        public void onCompletion(MediaPlayer mp) {
            if(!mPlayCommand.isDiscard()){
            super.onCompletion(mp);
            mPlayCommand.onCompletion(mPlayCommand.decodeType);
            }
        }

        /**
         * A Soft result means splayer cannot hardware-decode, so the chain advances. With the
         * default list at Hard_Splayer, levelValue is 2 and Soft_Splayer comes next, and an
         * already prepared splayer is reported to the client at once. A Hard result pins the level
         * to Hard_Splayer.
         */
        public void onDecodeTypeConfirm(VideoViewListenerAdapter.DecodeType type) {

            if(!mPlayCommand.isDiscard()){
                playerView.debugToast("decodeType confirm  "+type);
                playerView.logCotent("onDecodeTypeConfirm decodeType is " + type);
                mPlayCommand.isDecodeTypeConfirm = true;
                mPlayCommand.decodeType = type;
                if (type == VideoViewListenerAdapter.DecodeType.Soft) {
                    if(playerView.debug && mPlayCommand.playLevel == PlayLevel.Hard_Splayer){
                        playerView.logCotent("无法调用splayer的硬解，使用android硬解代替");
                    }
                    mPlayCommand.tryToPlayNextLevel();
                } else {
                    mPlayCommand.playLevel = PlayLevel.Hard_Splayer;
                    playerView.logCotent("splayer可以硬解");
                    tryCallbackPrepared();
                }
                playerView.logCommandStatus();
            }
        }

        public boolean onError(MediaPlayer mp, int what, int extra) {
            return mPlayCommand.isDiscard() ? true :  mPlayCommand.onError(what, extra,
                    mPlayCommand.decodeType ,PlayerType.SPlayer);
        }

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            return mPlayCommand.isDiscard() ? true :  mPlayCommand.onInfo(what, extra,
                    mPlayCommand.decodeType);
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
          if(!mPlayCommand.isDiscard()){
            playerView.logCotent("splayer onPrepared ");
            mPlayCommand.isSplayerPrepared = true;
            tryCallbackPrepared();
          }
        }
        
        /**
         * Called from both onDecodeTypeConfirm and onPrepared, so whichever of the two events
         * arrives second fires the callback. It is suppressed while the Android level is active.
         */
        public void tryCallbackPrepared(){
            if(!mPlayCommand.isDiscard() && 
                    (mPlayCommand.isDecodeTypeConfirm == true) && 
                    (mPlayCommand.isSplayerPrepared == true) && 
                    (mPlayCommand.playLevel != PlayLevel.Android)){
                playerView.logCotent("splayerCallbackPrepared ");
                mPlayCommand.onPrepared(mPlayCommand.decodeType);
            } 
        }

        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            if(!mPlayCommand.isDiscard()){
            super.onVideoSizeChanged(mp, width, height);
            // The size is read back from the handle rather than taken from the callback arguments.
            int mVideoWidth = playerView.mSplayerHandle.getVideoWidth();
            int mVideoHeight = playerView.mSplayerHandle.getVideoHeight();
            playerView.logCotent("onVideoSizeChanged : " + mVideoWidth
                    + " height is " + mVideoHeight);
            mPlayCommand.onVideoSizeChanged(mVideoWidth,
                    mVideoHeight, mPlayCommand.decodeType);
            }
        }

        public void onVideoViewStateChanged(int newState) {
            if(!mPlayCommand.isDiscard()){
            super.onVideoViewStateChanged(newState);
            // The command inherits this handler and the surface handlers below from
            // VideoViewListenerAdapter.
            mPlayCommand.onVideoViewStateChanged(newState);
            }
        }

        public void surfaceChanged(SurfaceHolder holder, int format, int width,
                int height) {
            if(!mPlayCommand.isDiscard()){
            super.surfaceChanged(holder, format, width, height);
            mPlayCommand.surfaceChanged(holder, format, width,
                    height);
            }
        }

        public void surfaceCreated(SurfaceHolder holder) {
            if(!mPlayCommand.isDiscard()){
            super.surfaceCreated(holder);
            mPlayCommand.surfaceCreated(holder);
            }
        }

        public void surfaceDestroyed(SurfaceHolder holder) {
            if(!mPlayCommand.isDiscard()){
            super.surfaceDestroyed(holder);
            mPlayCommand.surfaceDestroyed(holder);
            }
        }

    }
    
    
    /**
     * Tags which engine raised an error; PlayCommand uses it only in its log line.
     */
    public enum PlayerType {
        SPlayer,Andorid
        
    }

    /**
     * Installed on the base player by setVideoPath. It applies the same discard filter as
     * SplayerListener and tags errors as Andorid.
     */
    private static final class AnroidVideoViewListener extends VideoViewListenerAdapter {
        
        final SPlayerPlusVideoView playerView ;
        
        PlayCommand mPlayCommand ;

        public AnroidVideoViewListener(SPlayerPlusVideoView playerView,
                PlayCommand playCommand) {
            this.playerView = playerView;
            this.mPlayCommand = playCommand ;
        }

        public void onBufferingUpdate(int percent, DecodeType type) {
            if(!mPlayCommand.isDiscard()){
            mPlayCommand
                    .onBufferingUpdate(percent, type);
            }
        }

        public void onCompletion(DecodeType type) {
            if(!mPlayCommand.isDiscard()){
            mPlayCommand.onCompletion(type);
            }
        }

        public boolean onError(int what, int extra, DecodeType type) {
            return mPlayCommand.isDiscard() ? true :  mPlayCommand.onError(what, extra,
                    type ,PlayerType.Andorid);
        }

        public boolean onInfo(int what, int extra, DecodeType type) {
            return mPlayCommand.isDiscard() ? true :  mPlayCommand.onInfo(what, extra, type);
        }

        public void onPrepared(DecodeType type) {
            if(!mPlayCommand.isDiscard()){
            mPlayCommand
                    .onPrepared(type);
            }
        }

        @Override
        public void onVideoSizeChanged(int mVideoWidth, int mVideoHeight,
                DecodeType type) {
            if(!mPlayCommand.isDiscard()){
            mPlayCommand.onVideoSizeChanged(mVideoWidth,
                    mVideoHeight, type);
            }
        }

    }

    @Override
    public void setVideoPath(String videoPath) {
        
        // Discarding first makes callbacks still arriving through the old listeners be ignored.
        if(mCommand!=null){
            mCommand.discard();
        }
        mCommand = new PlayCommand(this,videoPath);
        mCommand.tryToPlayNextLevel();
        
        // Both listeners are bound to the new command after its first level has been started.
        mSplayerHandle.setSplayerVideoViewListener(new SplayerListener(this,
                mCommand));
        super.setListener(new AnroidVideoViewListener(this,
                mCommand));
    }

    @Override
    public void start() {
        logCotent("start!!");
        if (mCommand != null) {
            if (mCommand.playLevel == PlayLevel.Android) {
                super.start();
            } else {
                mSplayerHandle.start();
            }
        }
    }

    @Override
    public void stop() {
        logCotent("stop!!");
        if (mCommand != null) {
            if (mCommand.playLevel == PlayLevel.Android) {
                super.stop();
            } else {
                mSplayerHandle.stop();
            }
        }
    }

    /**
     * Replaces the shared order for every instance, and existing commands read it on their next
     * step. An empty array makes the first step Invalid; a null array makes tryToPlayNextLevel
     * throw a NullPointerException on length.
     */
    public void setPreferPlayList(PlayLevel[] levelList) {
        SPlayerPlusVideoView.levelList = levelList;

    }

}
