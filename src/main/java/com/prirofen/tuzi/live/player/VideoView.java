/*
 * Drives a single MediaPlayer behind PlayerControl. Setting a path or gaining a surface calls
 * openVideo, which starts ResetTask on a background thread. That task tears down the old player
 * and posts MSG_PREPARE, and EventHandler then calls preparePlayer to build and asynchronously
 * prepare a new one. The listener classes in this package write currentState, targetState and
 * bufferPercent back into these package-private fields and forward events to the single
 * PlaybackListener. Calls made before preparation are recorded and applied later by
 * PreparedListener.
 */
package com.prirofen.tuzi.live.player;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.prirofen.lib.log.Logger;
import com.prirofen.tuzi.live.util.Tracer;

import java.io.IOException;
import java.util.HashMap;

/**
 * Plays one URI on a MediaPlayer drawn into this surface. States are plain ints: 0 idle, 1 after
 * prepareAsync, 2 prepared, 3 started, 4 paused, 5 completed, -1 error. targetState keeps what the
 * caller asked for, so start, pause and seekTo issued before preparation take effect later.
 */
public class VideoView extends SurfaceView implements PlayerControl {

    /**
     * Log tag, also read by ErrorListener.
     */
    String tag = "VideoView";

    private Uri videoUri;

    static final int MSG_PREPARE = 1;

    int currentState = 0; // 0: idle, -1: error.

    int targetState = 0; // idle.

    /**
     * The single callback target; every forwarding site checks it for null, so null just silences
     * events.
     */
    PlaybackListener listener;

    /**
     * onMeasure uses these as the preferred size, and SurfaceListener compares them with the
     * surface size before replaying a seek.
     */
    int videoWidth, videoHeight;

    SurfaceHolder surfaceHolder = null;
    /**
     * Null whenever no player exists, as after release, stopPlayback or ResetTask, so each method
     * tests it or isInPlaybackState before use.
     */
    MediaPlayer mediaPlayer = null;

    private AudioManager audioManager = null;

    private Context context = null;

    /**
     * Latest value from BufferingListener; preparePlayer resets it to 0 for each new player.
     */
    int bufferPercent;

    /**
     * Position to seek to once prepared; 0 means nothing pending.
     */
    int seekWhenPrepared;
    private int surfaceWidth = 0;
    private int surfaceHeight = 0;
    /**
     * When both are positive, onMeasure reports them instead of the default size; setVideoSize
     * sets them.
     */
    private int fixedWidth = 0;
    private int fixedHeight = 0;
    /**
     * Held by ResetTask while it tears down the player.
     */
    Object syncLock = new Object();

    public VideoView(Context context) {
        super(context);
        init(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context);
    }

    /**
     * Registers the surface callback so surfaceCreated can open the video, and fetches the
     * AudioManager that the volume methods use.
     */
    private void init(Context context) {
        this.context = context;
        videoWidth = 0;
        videoHeight = 0;
        getHolder().addCallback(surfaceCallback);
        // Needed for MediaPlayer output on older platform versions; later versions set this type
        // automatically.
        getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        currentState = 0;
        if (listener != null)
            listener.onStateChanged(currentState);
        targetState = 0;
        audioManager = (AudioManager) this.context
                .getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Resets and releases the player on the calling thread, unlike ResetTask. With
     * clearTargetState false, a requested start or pause survives for the next player;
     * SurfaceListener and suspend pass true. Without a player it does nothing, not even a state
     * report.
     */
    void release(boolean clearTargetState) {
        if (mediaPlayer != null) {
        	 Tracer tracer = new Tracer();
             tracer.setName("reset1");
             tracer.start();
            mediaPlayer.reset();
            tracer.stop().toString();
            
            Tracer tracer2 = new Tracer();
            tracer2.setName("re1");
            tracer2.start();
            mediaPlayer.release();
            tracer2.stop().toString();
            mediaPlayer = null;
            currentState = 0;
            if (clearTargetState) {
                targetState = 0;
            }
            if (listener != null)
                listener.onStateChanged(currentState);
        }
    }

    /**
     * Stores the size for onMeasure, applies it to the surface, then requests layout and a redraw
     * so the view takes it on.
     */
    private void updateVideoSize(int width, int height) {
        fixedWidth = width;
        fixedHeight = height;
        fixSurfaceSize(width, height);
        requestLayout();
        invalidate();
    }

    private void fixSurfaceSize(int width, int height) {
        Rect frame = getHolder().getSurfaceFrame();
        int right = frame.right;
        int left = frame.left;
        int top = frame.top;
        int bottom = frame.bottom;

        // Math.abs gives a positive size even if the frame edges come reversed.
        int surfaceWidth = Math.abs(right - left);
        int surfaceHeight = Math.abs(bottom - top);

        // a size equal to the current frame is shrunk by one pixel
        if (surfaceWidth == width) {
            width -= 1;
        }

        if (surfaceHeight == height) {
            height -= 1;
        }
        // Example: on a 1280 by 720 frame, a request for 1280 by 720 becomes setFixedSize(1279,
        // 719).
        getHolder().setFixedSize(width, height);
    }

    /**
     * Needs both a URI and a surface, so whichever of setVideoURI and surfaceCreated comes second
     * opens the video.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	final void openVideo() {
        if (videoUri == null || surfaceHolder == null)
            return;
        // Broadcasts the music service's pause command so other music stops before this stream
        // plays.
        Intent intent = new Intent("com.android.music.musicservicecommand");
        intent.putExtra("command", "pause");
        context.sendBroadcast(intent);
        
        Tracer tracer = new Tracer();
        tracer.setName("release");
        tracer.start();
        // Returns at once; the new player is built later, once ResetTask has posted MSG_PREPARE.
        resetPlayerAsync();
        tracer.stop().toString();
    }

    /**
     * Builds a fresh player on the handler's thread. It wires every listener, attaches the current
     * surface, sets the source and starts asynchronous preparation, so PreparedListener fires
     * later. A bad source (IOException or IllegalArgumentException) sets both states to -1 and
     * goes through errorListener, the path MediaPlayer itself uses.
     */
    final void preparePlayer() {
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(preparedListener);
            mediaPlayer.setOnVideoSizeChangedListener(videoSizeListener);
            mediaPlayer.setOnCompletionListener(completionListener);
            mediaPlayer.setOnErrorListener(errorListener);
            mediaPlayer.setOnInfoListener(infoListener);
            mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
            // A new player starts with nothing buffered.
            bufferPercent = 0;
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setScreenOnWhilePlaying(true);
            // The setDataSource overload that takes headers is used from API 14 on, sending a
            // fixed user-agent header, except on the one model matched in isLingYueDevice.
            if (Build.VERSION.SDK_INT >= 14 && !isLingYueDevice()) {
                HashMap<String, String> user_agent = new HashMap<String, String>();
                user_agent
                        .put("user-agent",
                                "Mozilla/5.0 (Macintosh; U; Intel Mac OS X 10_5_7; en-us) AppleWebKit/530.17 (KHTML, like Gecko) Version/4.0 Safari/530.17");
                mediaPlayer.setDataSource(context, videoUri, user_agent);
            } else {
                mediaPlayer.setDataSource(context, videoUri);
            }
            Tracer tracer = new Tracer();
            tracer.setName("prepare");
            tracer.start();
            try {
				mediaPlayer.prepareAsync();
			} catch (IllegalStateException e) {
				e.printStackTrace();
				
				// Here the listener gets MEDIA_ERROR_UNKNOWN with extra 0 directly, without going
				// through ErrorListener.
				if (listener != null)
					listener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
			}
            tracer.stop().toString();
            currentState = 1;
            if (listener != null)
                listener.onStateChanged(currentState);
        } catch (IOException ex) {
            Logger.error(tag, "Unable to open content: " + videoUri + " " + ex);
            currentState = -1;
            targetState = -1;
            // ErrorListener also sets -1 on both states, reports the state and passes the error to
            // the listener's onError.
            errorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN,
                    0);
            if (listener != null)
                listener.onStateChanged(currentState);
        } catch (IllegalArgumentException ex) {
            Logger.error(tag, "Unable to open content: " + videoUri + " " + ex);
            currentState = -1;
            targetState = -1;
            errorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN,
                    0);
            if (listener != null)
                listener.onStateChanged(currentState);
        }
    }

    /**
     * Created in a field initializer, so it is bound to the Looper of the thread that constructs
     * this view; ResetTask posts to it to get back to that thread.
     */
    Handler handler = new EventHandler(this);

    private boolean isLingYueDevice() {
        if ("LingYue-HD410".equals(Build.MODEL)) {
            return true;
        }
        return false;
    }

    /**
     * Runs at most one ResetTask at a time, and a call made while one runs is dropped. The running
     * task's delayed MSG_PREPARE still picks up the latest videoUri, because preparePlayer reads
     * it only when the message is handled.
     */
    private void resetPlayerAsync() {
        if (!resetting) {
            ResetTask rt = new ResetTask(this);
            new Thread(rt).start();
        }
    }

    /**
     * True while a ResetTask is running.
     */
    boolean resetting = false;

    /**
     * True only for states 2 through 5 with a live player.
     */
    private boolean isInPlaybackState() {
        return (mediaPlayer != null && currentState != -1
                && currentState != 0 && currentState != 1);
    }

    /**
     * Starts at once when it can. In every case targetState becomes 3, so PreparedListener starts
     * playback when a later prepare completes.
     */
    @Override
    public void start() {
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = 3;
            if (listener != null)
                listener.onStateChanged(currentState);
        }
        targetState = 3;
    }

    /**
     * Example: seekTo(5000) while preparing stores 5000, and PreparedListener seeks there on
     * prepare. A direct seek clears any stored position.
     */
    @Override
    public void seekTo(int position) {
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(position);
            seekWhenPrepared = 0;
        } else {
            seekWhenPrepared = position;
        }
    }

    @Override
    public void setVideoSize(int width, int height) {
        updateVideoSize(width, height);
    }

    /**
     * Only a playing player is paused, but targetState becomes 4 in every case, which keeps
     * PreparedListener from starting playback.
     */
    @Override
    public void pause() {
        if (isInPlaybackState()) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                currentState = 4;
            }
        }
        targetState = 4;
    }

    /**
     * stop is called only in a playback state; release and the move to idle happen whenever a
     * player exists.
     */
    @Override
    public void stopPlayback() {
        if (mediaPlayer != null) {
            if (isInPlaybackState()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = 0;
            targetState = 0;
            if (listener != null)
                listener.onStateChanged(currentState);
        }
    }

    /**
     * Steps the music stream, the one the player is set to, and shows the system volume UI;
     * volumeDown does the same downwards.
     */
    @Override
    public void volumeUp() {
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
    }

    @Override
    public void volumeDown() {
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
    }

    /**
     * Tears down the player on this thread and drops any requested start or pause.
     */
    @Override
    public void suspend() {
        release(true);
    }

    /**
     * Field initializers run right after the super constructor, so these listeners exist before
     * init registers surfaceCallback.
     */
    SurfaceHolder.Callback surfaceCallback = new SurfaceListener(this);
    MediaPlayer.OnVideoSizeChangedListener videoSizeListener = new VideoSizeListener(this);

    MediaPlayer.OnPreparedListener preparedListener = new PreparedListener(this);
    private MediaPlayer.OnCompletionListener completionListener = new CompletionListener(this);
    private MediaPlayer.OnErrorListener errorListener = new ErrorListener(this);
    private MediaPlayer.OnBufferingUpdateListener bufferingListener = new BufferingListener(this);
    private MediaPlayer.OnInfoListener infoListener = new InfoListener(this);

	@Override
	public void setListener(PlaybackListener listener) {
		this.listener = listener;
	}

	@Override
	public void setVideoPath(String path) {
		setVideoURI(Uri.parse(path));
	}

	/**
	 * Clears any stored seek for the new URI and opens it now if a surface exists; otherwise
	 * surfaceCreated opens it.
	 */
	public void setVideoURI(Uri uri) {

		videoUri = uri;
        seekWhenPrepared = 0;
        openVideo();
        requestLayout();
        invalidate();
	}

	/**
	 * 0 without a player, whatever the last player had buffered.
	 */
	public int getBufferPercentage() {
		return mediaPlayer != null ? bufferPercent : 0;
	}

	@Override
	public int getCurrentPosition() {
		if (isInPlaybackState()) {
			return mediaPlayer.getCurrentPosition();
		}
		return 0;
	}
	
	public int getCurrentVolume() {
		return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	/**
	 * -1 outside playback states, whereas getCurrentPosition gives 0 there.
	 */
	@Override
    public int getDuration() {
        if (isInPlaybackState()) {
            return mediaPlayer.getDuration();
        }
        return -1;
    }
	
	public int getMaxVolume() {
		return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	}

	@Override
	public SurfaceView getSurfaceView() {
		return this;
	}

	public int getVideoHeight() {
		return videoHeight;
	}

	/**
	 * One of the int states listed for this class.
	 */
	public int getVideoViewState() {
		return currentState;
	}

	public int getVideoWidth() {
		return videoWidth;
	}

	/**
	 * Prefers videoWidth by videoHeight within the parent's spec and records the first measured
	 * size. A positive size from setVideoSize overrides both. Example: after setVideoSize(640,
	 * 360) the view measures 640 by 360 whatever the spec.
	 */
	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        if (surfaceWidth == 0 && surfaceHeight == 0) {
            surfaceWidth = width;
            surfaceHeight = height;
        }
        if (fixedHeight > 0 && fixedWidth > 0) {
            width = fixedWidth;
            height = fixedHeight;
        }
        setMeasuredDimension(width, height);
    }


	/**
	 * volume is an absolute index on the music stream; getMaxVolume gives its upper bound.
	 */
	public void setVolume(int volume) {
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_SHOW_UI);
	}

}
