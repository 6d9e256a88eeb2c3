/*
 * Drives one native player through SplayerNativeHandle for a SurfaceView and reports its events to
 * a single SplayerViewListener. Opening needs both a path from setVideoPath and a surface from the
 * holder callback, and whichever arrives last triggers openVideo. Destroying the surface releases
 * the player, and the next surface creation reopens the same path. playerRef holds the native
 * player id, with -1 meaning none. Native events enter through playerEventCallBack and
 * videoSzieCallback and are posted to PlayerCommandHandler on the main looper. There they refill
 * the shared MediaPlayer snapshot before the listener is called.
 */
package com.teltevo.mediaplayer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.prirofen.lib.log.Logger;
import com.prirofen.tvplayer.base.player.VideoViewListenerAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class SplayerHandle {

	public static final String TAG = "tuzi-splayer";
	protected SurfaceHolder mSurfaceHolder;
	private ArrayList<String> mKeys;
	private ArrayList<String> mValues;
	private PlayerCommandHandler commandHandler;
	SplayerNativeHandle mSplayerNativeHandle;
	private Context mContext;
	/**
	 * openVideo creates this id, while release and error events 200 and 202 reset it to -1.
	 */
	int playerRef = -1;
	/**
	 * A single instance is reused for all listener callbacks, and the command handler overwrites
	 * its fields before each call.
	 */
	MediaPlayer mediaPlayer;
	SurfaceHolder.Callback mSHCallback = new SurfaceHolder.Callback() {

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int w,
				int h) {
			// The latest size feeds setWindowSize. The first size with both sides positive is kept
			// in mFirstWidth/mFirstHeight and is never overwritten afterwards;
			// setDimeensionVideoBigest fits the video inside it.
			screen_w = w;
			screen_h = h;
			if (mFirstWidth <= 0 || mFirstHeight <= 0) {
				mFirstWidth = w;
				mFirstHeight = h;
			}
			if (mSplayerViewListener != null) {
				mSplayerViewListener.surfaceChanged(holder, format, w, h);
			}
		}

		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			// The holder must be stored before openVideo, which returns early without it; this is
			// where a path set before the surface existed gets opened.
			mSurfaceHolder = holder;
			openVideo();
			if (mSplayerViewListener != null) {
				mSplayerViewListener.surfaceCreated(holder);
			}
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			// Clearing the holder keeps openVideo off the dead surface. Releasing the player means
			// the next surfaceCreated opens the same path on a new one.
			mSurfaceHolder = null;
			release();
			if (mSplayerViewListener != null) {
				mSplayerViewListener.surfaceDestroyed(holder);
			}
		}

	};

	SplayerViewListener mSplayerViewListener;
	private int mFirstWidth = 0;
	private int mFirstHeight = 0;
	private int mConfigWidth = 0;
	private int mConfigHeight = 0;

	int screen_w, screen_h;

	int video_width, video_height;

	private SurfaceView mSurfaceView;
	private Context context;

	public SplayerHandle(Context context, SurfaceView surfaceView) {
		this.mSurfaceView = surfaceView;
		this.context = context;
		initVideoView(context);

	}

	private void configHeads() {
	}

	/**
	 * Pairs keys and values by index. Returns null if either list is null or empty, or if values
	 * is shorter than keys, because the index error is caught. Values beyond the key count are
	 * ignored, and a repeated key keeps its last value. Example: keys [A, B] with values [1] gives
	 * null.
	 */
	private HashMap<String, String> getHeadparams() {
		HashMap<String, String> map = new HashMap<String, String>();
		if (mKeys == null || mKeys.size() <= 0 || mValues == null
				|| mValues.size() <= 0) {
			return null;
		}
		try {
			for (int i = 0; i < mKeys.size(); i++) {
				map.put(mKeys.get(i), mValues.get(i));
			}
		} catch (Exception e) {
			return null;
		}

		return map;

	}

	private void initVideoView(Context context) {
		Logger.d(TAG, "Splayer初始化");
		mContext = context;
		mediaPlayer = new MediaPlayer();
		getSurfaceView().getHolder().addCallback(mSHCallback);
		// Bound to the main looper, so events posted through sendCommand are handled on the main
		// thread whatever thread posts them.
		commandHandler = new PlayerCommandHandler(this, Looper.getMainLooper());
		mSplayerNativeHandle = new SplayerNativeHandle(
				context.getApplicationContext(), this);
		mSplayerNativeHandle.init(context);
	}

	private String uri = null;
	public long mSeekWhenPrepared; // recording the seek position while
									// preparing
	final void openVideo() {
		// A non-empty path and a surface are both required, so setVideoPath and surfaceCreated can
		// both call here and only the later one opens.
		if (uri == null || mSurfaceHolder == null || uri.equals("")) {
			return;
		}
		Logger.d(TAG, "Splayer打开视频" + uri);
		// release leaves playerRef at -1, so each open creates a fresh native player below.
		release();
		if (playerRef == -1) {
			playerRef = mSplayerNativeHandle.createMediaPlayer();
		}
		mSplayerNativeHandle.mediaPlayerSetDataSourceUrl(playerRef, uri);
		mSplayerNativeHandle.mediaPlayerSetSurface(playerRef,
				mSurfaceHolder.getSurface());
		configHeads();
		// The pending position is issued before prepare; when nothing is pending, this seeks to 0.
		mSplayerNativeHandle.mediaPlayerSeek(playerRef, mSeekWhenPrepared);
		mSplayerNativeHandle.mediaPlayerPrepare(playerRef);
		// State 1 is reported once prepare has been requested; completion of prepare arrives later
		// as event 0.
		if (mSplayerViewListener != null) {
			mSplayerViewListener
					.onVideoViewStateChanged(1);
		}
	}

	private void requestView(int w, int h) {
		mConfigWidth = w;
		mConfigHeight = h;
		setHolderFixed(w, h);
		getSurfaceView().requestLayout();
		getSurfaceView().invalidate();
	}

	/**
	 * what carries the event code, arg1 the player id and arg2 the event argument. The result is
	 * false when the handler could not queue the message.
	 */
	private boolean sendCommand(int what, int arg1, int arg2, Object data) {
		Message msg = commandHandler.obtainMessage();
		msg.what = what;
		msg.arg1 = arg1;
		msg.arg2 = arg2;
		msg.obj = data;
		return commandHandler.sendMessage(msg);
	}

	/**
	 * Each requested side that equals the current frame is cut by one pixel, so the fixed size
	 * differs from the frame in that side. Example: frame 1920x1080 with request 1920x800 gives
	 * setFixedSize(1919, 800).
	 */
	final void setHolderFixed(int w, int h) {
		Rect rect = getSurfaceView().getHolder().getSurfaceFrame();
		int width = Math.abs(rect.right - rect.left);
		int height = Math.abs(rect.bottom - rect.top);
		int setw = w, seth = h;
		if (width == w) {
			setw--;
		}
		if (height == h) {
			seth--;
		}
		getSurfaceView().getHolder().setFixedSize(setw, seth);
	}

	public Context getContext() {
		return context;
	}

	/**
	 * Returns 0 with no player or native status 9 or 8; otherwise returns the native position
	 * narrowed to int.
	 */
	public int getCurrentPostion() {
		if (playerRef < 0) {
			return 0;
		}
		int status = mSplayerNativeHandle.mediaPlayerGetStatus(playerRef);
		if (status == 9
				|| status == 8) {
			return 0;
		}
		return (int) mSplayerNativeHandle.mediaPlayerGetPosition(playerRef);
	}

	public int getDuration() {
		if (playerRef < 0) {
			return -1;
		}
		return (int) mSplayerNativeHandle.mediaPlayerGetDuration(playerRef);
	}

	public int getPlayerStatus() {
		if (playerRef >= 0) {
			return mSplayerNativeHandle.mediaPlayerGetStatus(playerRef);

		}
		return 0;
	}

	public SurfaceView getSurfaceView() {
		return mSurfaceView;
	}

	public int getVideoHeight() {
		return video_height;
	}

	public int getVideoWidth() {
		return video_width;
	}

	/**
	 * True only with a player whose native status is none of 9, 0, 1 or 8. start, pause and seekTo
	 * act only when it is true.
	 */
	public boolean isInPlaybackState() {
		if (playerRef < 0) {
			return false;
		}
		int status = mSplayerNativeHandle.mediaPlayerGetStatus(playerRef);
		if (status == 9
				|| status == 0
				|| status == 1
				|| status == 8) {
			return false;
		}
		return true;
	}

	public boolean isPlaying() {
		return isInPlaybackState()
				&& 3 == mSplayerNativeHandle
						.mediaPlayerGetStatus(playerRef);
	}

	public void pause() {
		Logger.d(TAG, "Splayer开始暂停");
		if (!isInPlaybackState()) {
			return;
		}
		mSplayerNativeHandle.mediaPlayerPause(playerRef);
		if (mSplayerViewListener != null) {
			mSplayerViewListener
					.onVideoViewStateChanged(4);
		}
	}

	/**
	 * Work is deferred to PlayerCommandHandler, which acts on the event code.
	 */
	public void playerEventCallBack(int player, int what, int arg) {
		Logger.d(TAG, "Splayer收到的Event事件" + player + " " + what);
		sendCommand(what, player, arg, null);
	}

	/**
	 * Works with no player as well; playerRef ends at -1 either way.
	 */
	public void release() {
		if (playerRef >= 0) {
			mSplayerNativeHandle.releaseMediaPlayer(playerRef);
		}
		playerRef = -1;
	}

	/**
	 * Outside playback state the position is only stored in mSeekWhenPrepared, which openVideo
	 * issues before its next prepare.
	 */
	public void seekTo(long msec) {
		if (!isInPlaybackState()) {
			mSeekWhenPrepared = msec;
		} else {
			mSplayerNativeHandle.mediaPlayerSeek(playerRef, msec);
		}
	}

	public void setDimeension(int width, int height) {
		requestView(width, height);
	}

	/**
	 * An Activity context uses the decor view's measured size, and other contexts use the display
	 * size. If either side is zero, as with a decor view not yet measured, the view is left
	 * unchanged.
	 */
	public void setDimeensionFullScreen() {
		int w = 0, h = 0;
		if (mContext instanceof Activity) {
			Activity activity = (Activity) mContext;
			View content = activity.getWindow().getDecorView();
			w = content.getMeasuredWidth();
			h = content.getMeasuredHeight();
		} else {
			w = mContext.getResources().getDisplayMetrics().widthPixels;
			h = mContext.getResources().getDisplayMetrics().heightPixels;
		}
		if (w > 0 && h > 0) {
			requestView(w, h);
		}
	}

	/**
	 * Keeps the video's aspect ratio inside the first surface size by shrinking one side,
	 * comparing cross products instead of dividing. Example: first size 1920x1080 and video
	 * 640x480 give 640*1080 < 480*1920, so the width becomes 640*1080/480 = 1440 and the result is
	 * 1440x1080. With no video size yet, the first size is requested unchanged.
	 */
	public void setDimeensionVideoBigest() {
		int window_w = mFirstWidth;
		int window_h = mFirstHeight;
		if (video_width <= 0 || video_height <= 0) {

		} else {
			if (video_width * window_h > video_height * window_w) {
				// video_width / window_w> video_height/window_h
				window_h = video_height * mFirstWidth / video_width;
			} else if (video_width * window_h < video_height * window_w) {
				window_w = video_width * window_h / video_height;
			}
		}
		requestView(window_w, window_h);
	}

	public void setHeadInfo(ArrayList<String> keys, ArrayList<String> values) {
		mKeys = keys;
		mValues = values;
	}

	public void setSplayerVideoViewListener(SplayerViewListener listener) {
		mSplayerViewListener = listener;
	}

	public void setVideoPath(String path) {
		uri = path;
		openVideo();
		getSurfaceView().requestLayout();
		getSurfaceView().invalidate();
	}

	/**
	 * Fits the w:h ratio inside the last surface size, keeping the full height when the surface is
	 * wider than that ratio and the full width otherwise. Example: a 1920x1080 surface with 4:3
	 * gives layout 1440x1080.
	 */
	public void setWindowSize(int w, int h) {
		ViewGroup.LayoutParams lp = getSurfaceView().getLayoutParams();
		double ratio_old = 1.0 * screen_w / screen_h;
		double ratio_set = 1.0 * w / h;
		if (ratio_old > ratio_set) {
			lp.height = screen_h;
			lp.width = (int) (screen_h * ratio_set);
		} else {
			lp.width = screen_w;
			lp.height = (int) (screen_w / ratio_set);
		}
		getSurfaceView().setLayoutParams(lp);
		getSurfaceView().invalidate();
	}

	public void start() {
		Logger.d(TAG, "Splayer开始播放");
		if (!isInPlaybackState()) {
			return;
		}
		mSplayerNativeHandle.mediaPlayerStart(playerRef);
		if (mSplayerViewListener != null) {
			mSplayerViewListener
					.onVideoViewStateChanged(3);
		}
	}

	/**
	 * playerRef is kept, so release or the next openVideo still frees the native player.
	 */
	public void stop() {
		Logger.d(TAG, "Splayer关闭");
		if (playerRef >= 0) {
			mSplayerNativeHandle.stopMediaPlayer(playerRef);
		}
	}

	/**
	 * The size is stored in fields before event 1 is posted, because the message itself carries
	 * only the player id.
	 */
	public void videoSzieCallback(int player, int width, int height) {

		Logger.d(TAG, "Splayer收到的VideoSize事件" + player + " " + width + " "
				+ height);

		video_width = width;
		video_height = height;
		sendCommand(1, player, 0, null);

	}

	/**
	 * arg1 of each message is the player that raised the event, which can differ from playerRef
	 * once a newer player exists.
	 */
	public static class PlayerCommandHandler extends Handler {

		final SplayerHandle handle;

		public PlayerCommandHandler(SplayerHandle splayer, Looper looper) {
			super(looper);
			this.handle = splayer;

		}

		@Override
		public void handleMessage(Message msg) {
			int player = msg.arg1, arg2 = msg.arg2;
			switch (msg.what) {
			case 0:
				Logger.d(SplayerHandle.TAG, "准备完毕");
				// Once prepared the stored position is spent; until then a reopen of the same
				// path (the soft-decode fallback) applies it again.
				if (player == handle.playerRef) {
					handle.mSeekWhenPrepared = 0;
				}
				if (handle.mSplayerViewListener != null) {
					// Position and duration are read from the player that sent the event, not from
					// playerRef.
					handle.mediaPlayer
							.setCurrentPosition((int) handle.mSplayerNativeHandle
									.mediaPlayerGetPosition(player));
					handle.mediaPlayer
							.setDuration((int) handle.mSplayerNativeHandle
									.mediaPlayerGetDuration(player));

					handle.mSplayerViewListener.onPrepared(handle.mediaPlayer);
				}
				break;
			case 1:
				// The surface is resized only when both video sides are nonzero, while the
				// listener is told the size in every case.
				if (handle.video_width != 0 && handle.video_height != 0) {
					handle.setHolderFixed(handle.video_width, handle.video_height);
					handle.getSurfaceView().requestLayout();
				}
				if (handle.mSplayerViewListener != null) {
					handle.mediaPlayer.setVideoWidth(handle.video_width);
					handle.mediaPlayer.setVideoHeight(handle.video_height);
					handle.mediaPlayer.setCurrentPosition((int) handle.mSplayerNativeHandle.mediaPlayerGetPosition(player));
					handle.mediaPlayer.setDuration((int) handle.mSplayerNativeHandle.mediaPlayerGetDuration(player));
					handle.mSplayerViewListener.onVideoSizeChanged(handle.mediaPlayer,
							handle.video_width, handle.video_height);
				}
				break;
			// Events 4 and 5 become onInfo calls with the buffering start and end codes and extra
			// 0.
			case 4:
				if (handle.mSplayerViewListener != null) {
					handle.mediaPlayer.setVideoWidth(handle.video_width);
					handle.mediaPlayer.setVideoHeight(handle.video_height);
					handle.mediaPlayer.setCurrentPosition((int) handle.mSplayerNativeHandle.mediaPlayerGetPosition(player));
					handle.mediaPlayer.setDuration((int) handle.mSplayerNativeHandle.mediaPlayerGetDuration(player));
					handle.mSplayerViewListener.onInfo(handle.mediaPlayer,
							MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
				}
				break;

			case 5:

				if (handle.mSplayerViewListener != null) {
					handle.mediaPlayer.setVideoWidth(handle.video_width);
					handle.mediaPlayer.setVideoHeight(handle.video_height);
					handle.mediaPlayer.setCurrentPosition((int) handle.mSplayerNativeHandle.mediaPlayerGetPosition(player));
					handle.mediaPlayer.setDuration((int) handle.mSplayerNativeHandle.mediaPlayerGetDuration(player));
					handle.mSplayerViewListener.onInfo(handle.mediaPlayer,
							MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
				}
				break;

			// arg2 of 1 reports hardware decoding, and any other value reports software.
			case 6:

				if (handle.mSplayerViewListener != null) {
					handle.mSplayerViewListener
							.onDecodeTypeConfirm(arg2 == 1 ? VideoViewListenerAdapter.DecodeType.Hard
									: VideoViewListenerAdapter.DecodeType.Soft);
				}
				break;
			// 播放结束
			case 3:

				if (handle.mSplayerViewListener != null) {
					handle.mediaPlayer.setVideoWidth(handle.video_width);
					handle.mediaPlayer.setVideoHeight(handle.video_height);
					handle.mediaPlayer.setCurrentPosition((int) handle.mSplayerNativeHandle.mediaPlayerGetPosition(player));
					handle.mediaPlayer.setDuration((int) handle.mSplayerNativeHandle.mediaPlayerGetDuration(player));
					handle.mSplayerViewListener.onCompletion(handle.mediaPlayer);
				}
				break;
			// Error events release the reporting player and clear playerRef only if it is still
			// current, so an error from an earlier player does not drop a newer one. Event 200
			// reaches the listener as error -1 and event 202 as error 202, both with extra 0.
			case 200:
				handle.mSplayerNativeHandle.releaseMediaPlayer(player);
				if (player == handle.playerRef) {
					handle.playerRef = -1;
				}
				if (handle.mSplayerViewListener != null) {
					handle.mSplayerViewListener.onError(handle.mediaPlayer, -1, 0);
				}
				break;
			case 202:
				handle.mSplayerNativeHandle.releaseMediaPlayer(player);
				if (player == handle.playerRef) {
					handle.playerRef = -1;
				}
				if (handle.mSplayerViewListener != null) {
					handle.mSplayerViewListener.onError(handle.mediaPlayer, 202, 0);
				}
				break;
			}

		}
	}

}
