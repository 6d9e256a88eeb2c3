/*
 * Declares the operations a video player exposes: transport control (start, pause, resume, stop,
 * suspend, release), seeking in milliseconds with position and duration queries, volume stepping
 * and setting, sizing of the video surface, and choosing a source by Uri or path. It also takes
 * request header names and values as two separate lists and one listener for playback events. It
 * holds no state; every behaviour comes from the implementing class.
 */
package com.prirofen.tvplayer.base.player;

import android.net.Uri;
import android.view.SurfaceView;

import java.util.ArrayList;

public interface IPlayer {
    
    
    public boolean isPlaying();

    public int getDuration();

    public int getCurrentPosition();

    public void seekTo(int msec);

    public void pause();

    public void stop();

    public void resume();

    public void release();
    
    public int getMaxVolume();
    
    public int getCurrentVolume();
    
    public void upVolume();
    
    public void downVolume();
    
    public void setVolume(int volume);
    
    
    public int getBufferPercentage() ;
    
    public void setDimeension(int width, int height);
    
    public void setDimeensionFullScreen();
    
    public void setDimeensionVideoBigest();
    
    public void setDefination(int defination);
    
    
    public void setVideoURI(Uri uri);
    
    public void setVideoPath(String url);
    
    public int getVideoWidth();
    
    public int getVideoHeight();
    
    
    
    public void suspend();
    
    
    /**
     * Names and values arrive as two parallel lists; how they are paired is left to the
     * implementation.
     */
    public void setHeadInfo(ArrayList<String> keys,ArrayList<String> vals );
    
    public void setListener(VideoViewListenerAdapter listener);
    
    public void start();
    
    public SurfaceView getSurfaceView();
    
}
