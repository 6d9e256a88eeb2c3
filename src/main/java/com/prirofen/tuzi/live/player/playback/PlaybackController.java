/*
 * Wraps a VideoView built from the LiveContext's Context and forwards transport, seek, volume,
 * size and listener calls to it. playMedia picks one URL from the media's URL array by index and
 * hands it, with the media's play time, to play. play sets the path, starts, and then seeks. The
 * position and duration getters turn any exception into 0, so callers cannot tell a failure from a
 * real zero.
 */
package com.prirofen.tuzi.live.player.playback;

import android.text.TextUtils;
import android.view.SurfaceView;

import com.prirofen.tuzi.live.core.BaseController;
import com.prirofen.tuzi.live.core.LiveContext;
import com.prirofen.tuzi.live.core.PlaybackCallback;
import com.prirofen.tuzi.live.model.IMedia;
import com.prirofen.tuzi.live.player.PlaybackListener;
import com.prirofen.tuzi.live.player.PlayerControl;
import com.prirofen.tuzi.live.player.VideoView;

public class PlaybackController extends BaseController{
	PlayerControl videoView;
	PlaybackCallback callback;
	public PlaybackController(LiveContext liveContext) {
		super(liveContext);
		initVideoView();
		
	}
	private void initVideoView() {
		// The view is created in the constructor because every other method dereferences videoView
		// without a null check.
		videoView = new VideoView(getLiveContext().getContext());
	}
	
	 public void seekTo(int currentPosition) {
		 videoView.seekTo(currentPosition);

	    }
	 public void setVideoSize(int w,int h) {
		 videoView.setVideoSize(w, h);
	} 
	 
	 
	public void setCallback(PlaybackCallback callback){
		this.callback = callback;
	
	}

	
	/**
	 * An index outside the URL array throws inside the try and is only printed, so nothing plays.
	 * For example, with two URLs and index 2, nothing plays. A null media or an empty array is
	 * skipped silently.
	 */
	public void playMedia(IMedia media, int index) {
		try {
			if (media != null && media.getPlayUrl() != null
					&& media.getPlayUrl().length > 0) {
				play(media.getPlayUrl()[index],
						media.getPlayTime());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}	
	public void setPlayerListener(PlaybackListener l) {
		videoView.setListener(l);
	}


	/**
	 * A null or empty url does nothing. The seek follows start and runs only for PlayTime above
	 * zero, so 0 plays from the start.
	 */
	public void play(String url,int PlayTime) {
		if(!TextUtils.isEmpty(url)){
			videoView.setVideoPath(url);
			videoView.start();
			if (PlayTime>0) {
				this.videoView.seekTo(PlayTime);
			}
		}
	}
	public void pause() {
		videoView.pause();
	}
	
	public void start() {
		videoView.start();
	}
	
	public SurfaceView getSurfaceView() {
      return videoView.getSurfaceView();
    }
	
	public void stop() {
		videoView.stopPlayback();
	}
	public void volumeDown() {
		videoView.volumeDown();
	}
	 public void volumeUp() {
		 videoView.volumeUp();
	    }
	 public int getCurrentPosition() {
			try {
				return videoView.getCurrentPosition();
			} catch (Exception e) {
			}
			return 0;
		}
	 
	 public int getDuration() {
			try {
				return videoView.getDuration();
			} catch (Exception e) {
			}
			return 0;
		}
	 /**
	  * Calls suspend, not stopPlayback, so stop() and destroy() take different paths on the view.
	  */
	 public void destroy() {
		 videoView.suspend();
	    }
}
