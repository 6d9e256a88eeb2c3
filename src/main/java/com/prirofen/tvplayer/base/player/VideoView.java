package com.prirofen.tvplayer.base.player;

import android.content.Context;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.prirofen.lib.log.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Plays one URI with android.media.MediaPlayer drawn into this surface (the hard decoder of the
 * player views). States: 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed, -1
 * error. The target state keeps what the caller asked for, so a start or seek made before the
 * player is prepared takes effect once it is. Events go to the listener's onHardDecoder*
 * callbacks. Modelled on the live player's VideoView.
 */
public class VideoView extends SurfaceView implements IPlayer {

    private static final String TAG = "VideoView";

    static final int STATE_ERROR = -1;
    static final int STATE_IDLE = 0;
    static final int STATE_PREPARING = 1;
    static final int STATE_PREPARED = 2;
    static final int STATE_PLAYING = 3;
    static final int STATE_PAUSED = 4;
    static final int STATE_COMPLETED = 5;

    private Context mContext;
    private Uri mUri;
    private HashMap<String, String> mHeaders;
    private SurfaceHolder mSurfaceHolder;
    private MediaPlayer mMediaPlayer;
    private AudioManager mAudioManager;
    private VideoViewListenerAdapter mListener;

    private int mCurrentState = STATE_IDLE;
    private int mTargetState = STATE_IDLE;
    private int mVideoWidth, mVideoHeight;
    private int mFixedWidth, mFixedHeight;
    private int mBufferPercent;

    /**
     * Position to seek to once prepared; 0 means none.
     */
    protected int mSeekWhenPrepared;

    public VideoView(Context context) {
        super(context);
        initVideoView(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVideoView(context);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initVideoView(context);
    }

    protected void initVideoView(Context context) {
        mContext = context;
        mVideoWidth = 0;
        mVideoHeight = 0;
        getHolder().addCallback(mSHCallback);
        getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        setState(STATE_IDLE);
        mTargetState = STATE_IDLE;
    }

    private void setState(int state) {
        mCurrentState = state;
        if (mListener != null) {
            mListener.onVideoViewStateChanged(state);
        }
    }

    /**
     * Opens mUri once there is both a uri and a surface; whichever comes second opens it.
     */
    private void openVideo() {
        if (mUri == null || mSurfaceHolder == null) {
            return;
        }
        release(false);
        try {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnPreparedListener(mPreparedListener);
            mMediaPlayer.setOnVideoSizeChangedListener(mSizeChangedListener);
            mMediaPlayer.setOnCompletionListener(mCompletionListener);
            mMediaPlayer.setOnErrorListener(mErrorListener);
            mMediaPlayer.setOnInfoListener(mInfoListener);
            mMediaPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);
            mBufferPercent = 0;
            mMediaPlayer.setDataSource(mContext, mUri, mHeaders);
            mMediaPlayer.setDisplay(mSurfaceHolder);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setScreenOnWhilePlaying(true);
            mMediaPlayer.prepareAsync();
            setState(STATE_PREPARING);
        } catch (IOException ex) {
            openFailed(ex);
        } catch (IllegalArgumentException ex) {
            openFailed(ex);
        } catch (IllegalStateException ex) {
            openFailed(ex);
        }
    }

    private void openFailed(Exception ex) {
        Logger.error(TAG, "Unable to open content: " + mUri + " " + ex);
        mTargetState = STATE_ERROR;
        setState(STATE_ERROR);
        mErrorListener.onError(mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
    }

    /**
     * Frees the player. With clearTargetState false the requested state survives.
     */
    private void release(boolean clearTargetState) {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
            if (clearTargetState) {
                mTargetState = STATE_IDLE;
            }
            setState(STATE_IDLE);
        }
    }

    private boolean isInPlaybackState() {
        return mMediaPlayer != null && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE
                && mCurrentState != STATE_PREPARING;
    }

    MediaPlayer.OnPreparedListener mPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            setState(STATE_PREPARED);
            mVideoWidth = mp.getVideoWidth();
            mVideoHeight = mp.getVideoHeight();
            if (mSeekWhenPrepared != 0) {
                seekTo(mSeekWhenPrepared);
            }
            if (mListener != null) {
                mListener.onHardDecoderPrepared(mp);
            }
            if (mTargetState == STATE_PLAYING && mCurrentState == STATE_PREPARED) {
                start();
            }
        }
    };

    MediaPlayer.OnVideoSizeChangedListener mSizeChangedListener = new MediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            mVideoWidth = mp.getVideoWidth();
            mVideoHeight = mp.getVideoHeight();
            if (mListener != null) {
                mListener.onHardDecoderVideoSizeChanged(mp, width, height);
            }
        }
    };

    MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            mTargetState = STATE_COMPLETED;
            setState(STATE_COMPLETED);
            if (mListener != null) {
                mListener.onHardDecoderCompletion(mp);
            }
        }
    };

    MediaPlayer.OnErrorListener mErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            Logger.error(TAG, "Error: " + what + "," + extra);
            mTargetState = STATE_ERROR;
            setState(STATE_ERROR);
            if (mListener != null) {
                mListener.onHardDecoderError(mp, what, extra);
            }
            // handled here, so MediaPlayer does not report a completion after it
            return true;
        }
    };

    MediaPlayer.OnInfoListener mInfoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            return mListener != null && mListener.onHardDecoderInfo(mp, what, extra);
        }
    };

    MediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            mBufferPercent = percent;
            if (mListener != null) {
                mListener.onHardDecoderBufferingUpdate(mp, percent);
            }
        }
    };

    SurfaceHolder.Callback mSHCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            mSurfaceHolder = holder;
            openVideo();
            if (mListener != null) {
                mListener.surfaceCreated(holder);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
            if (mListener != null) {
                mListener.surfaceChanged(holder, format, w, h);
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            mSurfaceHolder = null;
            release(true);
            if (mListener != null) {
                mListener.surfaceDestroyed(holder);
            }
        }
    };

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    @Override
    public int getDuration() {
        return isInPlaybackState() ? mMediaPlayer.getDuration() : -1;
    }

    @Override
    public int getCurrentPosition() {
        return isInPlaybackState() ? mMediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            mMediaPlayer.seekTo(msec);
            mSeekWhenPrepared = 0;
        } else {
            mSeekWhenPrepared = msec;
        }
    }

    @Override
    public void start() {
        if (isInPlaybackState()) {
            mMediaPlayer.start();
            setState(STATE_PLAYING);
        }
        mTargetState = STATE_PLAYING;
    }

    @Override
    public void pause() {
        if (isInPlaybackState() && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            setState(STATE_PAUSED);
        }
        mTargetState = STATE_PAUSED;
    }

    @Override
    public void stop() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mTargetState = STATE_IDLE;
            setState(STATE_IDLE);
        }
    }

    /**
     * Opens the current uri again (after suspend).
     */
    @Override
    public void resume() {
        openVideo();
    }

    @Override
    public void release() {
        release(true);
    }

    @Override
    public void suspend() {
        release(false);
    }

    @Override
    public int getMaxVolume() {
        return mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    @Override
    public int getCurrentVolume() {
        return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    @Override
    public void upVolume() {
        mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
                AudioManager.FLAG_SHOW_UI);
    }

    @Override
    public void downVolume() {
        mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
                AudioManager.FLAG_SHOW_UI);
    }

    @Override
    public void setVolume(int volume) {
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_SHOW_UI);
    }

    @Override
    public int getBufferPercentage() {
        return mMediaPlayer != null ? mBufferPercent : 0;
    }

    /**
     * A size equal to the current frame is shrunk by one pixel (as the live VideoView does).
     */
    @Override
    public void setDimeension(int width, int height) {
        mFixedWidth = width;
        mFixedHeight = height;
        Rect frame = getHolder().getSurfaceFrame();
        int w = width, h = height;
        if (Math.abs(frame.right - frame.left) == width) {
            w -= 1;
        }
        if (Math.abs(frame.bottom - frame.top) == height) {
            h -= 1;
        }
        getHolder().setFixedSize(w, h);
        requestLayout();
        invalidate();
    }

    /** 容器（无容器时屏幕）的宽高 */
    private int[] getWindowSize() {
        View parent = (View) getParent();
        if (parent != null && parent.getWidth() > 0 && parent.getHeight() > 0) {
            return new int[] { parent.getWidth(), parent.getHeight() };
        }
        return new int[] { getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels };
    }

    @Override
    public void setDimeensionFullScreen() {
        int[] size = getWindowSize();
        setDimeension(size[0], size[1]);
    }

    /**
     * The largest size of the video's aspect that fits the window; the window size while the
     * video size is unknown.
     */
    @Override
    public void setDimeensionVideoBigest() {
        int[] size = getWindowSize();
        int w = size[0], h = size[1];
        if (mVideoWidth > 0 && mVideoHeight > 0) {
            if (mVideoWidth * h > mVideoHeight * w) {
                h = mVideoHeight * w / mVideoWidth;
            } else if (mVideoWidth * h < mVideoHeight * w) {
                w = mVideoWidth * h / mVideoHeight;
            }
        }
        setDimeension(w, h);
    }

    /**
     * The url decides the definition; nothing to switch in the player.
     */
    @Override
    public void setDefination(int defination) {
    }

    @Override
    public void setVideoURI(Uri uri) {
        mUri = uri;
        openVideo();
        requestLayout();
        invalidate();
    }

    @Override
    public void setVideoPath(String url) {
        setVideoURI(Uri.parse(url));
    }

    @Override
    public int getVideoWidth() {
        return mVideoWidth;
    }

    @Override
    public int getVideoHeight() {
        return mVideoHeight;
    }

    /**
     * Request headers for the next open, keys and values paired by index; none when either list
     * is empty.
     */
    @Override
    public void setHeadInfo(ArrayList<String> keys, ArrayList<String> vals) {
        HashMap<String, String> headers = null;
        if (keys != null && vals != null && keys.size() > 0 && vals.size() >= keys.size()) {
            headers = new HashMap<String, String>();
            for (int i = 0; i < keys.size(); i++) {
                headers.put(keys.get(i), vals.get(i));
            }
        }
        mHeaders = headers;
    }

    @Override
    public void setListener(VideoViewListenerAdapter listener) {
        mListener = listener;
    }

    @Override
    public SurfaceView getSurfaceView() {
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(mVideoWidth, widthMeasureSpec);
        int height = getDefaultSize(mVideoHeight, heightMeasureSpec);
        if (mFixedWidth > 0 && mFixedHeight > 0) {
            width = mFixedWidth;
            height = mFixedHeight;
        }
        setMeasuredDimension(width, height);
    }
}
