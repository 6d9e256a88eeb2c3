/*
 * Adapts a player fragment to the IPlayer interface. Playback, volume, size and definition
 * commands are forwarded to a CalmeLiaPlayFragment found in the hosting activity. That fragment's
 * MediaPlayer and surface events come back here, because this object registers itself as its
 * callback, and are relayed to whatever listener setListener stored. Events that arrive before a
 * listener is set are dropped, and most getters fall back to 0, false or null when no fragment was
 * found.
 */
package com.prirofen.tvplayer.base.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.prirofen.lib.log.Logger;
import com.prirofen.tuzi3.R;
import com.calmelia.tv.player.interfaces.ISohuMediaControllerCallback;
import com.calmelia.tv.player.interfaces.ICalmeLiaPlayerCallback;
import com.calmelia.tv.player.interfaces.impl.CalmeLiaPlayFragment;

import java.util.ArrayList;

public class SohuPlayerView implements IPlayer,
		ISohuMediaControllerCallback,
		ICalmeLiaPlayerCallback {

	public static final String TAG = "SohuPlayerView";
	/**
	 * View inflated from sohu_player_layout without a parent; getContainer hands it to callers so
	 * they can attach it themselves.
	 */
	ViewGroup mfragmentContainer;
	CalmeLiaPlayFragment playerFragment;
	private Context context;
	/**
	 * Stays null until setListener is called, so every event relay checks it before use.
	 */
	private VideoViewListenerAdapter videoListener;

	public SohuPlayerView(Context context) {
		this.context = context;

		// A null root means the inflated layout is not attached anywhere by this constructor.
		mfragmentContainer = (ViewGroup) View.inflate(context,
				R.layout.sohu_player_layout, null);

		// The fragment is looked up in the activity's fragment manager by id, not inside the
		// container just inflated, so a fragment with that id must already be registered there.
		playerFragment = (CalmeLiaPlayFragment) getFragmentActivity()
				.getSupportFragmentManager()
				.findFragmentById(R.id.play_fragment);

		// Registering as callback is what routes the fragment's prepared, error, info and surface
		// events through the on* and surface* methods below.
		playerFragment.setPlayerCallback(this);
	}

	@Override
	public void OnSeekCompleteListener() {

	}

	@Override
	public void downVolume() {
		if (playerFragment != null) {
			playerFragment.downVolume();
		}

	}

	@Override
	public int getBufferPercent() {
		return 0;
	}

	@Override
	public int getBufferPercentage() {
		return 0;
	}

	public ViewGroup getContainer() {
		return mfragmentContainer;
	}

	@Override
	public int getCurrentPosition() {
		// Same pattern as the other getters: with no fragment, position, volume, duration and size
		// all read as 0.
		return playerFragment != null ? playerFragment.getCurrentPosition() : 0;
	}

	@Override
	public int getCurrentVolume() {
		return playerFragment != null ? playerFragment.getCurrentVolume() : 0;
	}

	@Override
	public int getDuration() {
		return playerFragment != null ? playerFragment.getDuration() : 0;
	}

	/**
	 * The context passed to the constructor must be a FragmentActivity, otherwise this cast throws
	 * a ClassCastException during construction.
	 */
	public FragmentActivity getFragmentActivity() {
		return (FragmentActivity) context;
	}

	@Override
	public int getMaxVolume() {
		return playerFragment != null ? playerFragment.getMaxVolume() : 0;
	}

	public CalmeLiaPlayFragment getPlayerFragment() {
		return playerFragment;
	}

	@Override
	public SurfaceView getSurfaceView() {
		return playerFragment != null ? playerFragment.getSurfaceView() : null;
	}

	@Override
	public int getVideoHeight() {
		return playerFragment != null ? playerFragment.getVideoHeight() : 0;
	}

	@Override
	public int getVideoWidth() {
		return playerFragment != null ? playerFragment.getVideoWidth() : 0;
	}

	@Override
	public boolean isPlaying() {
		return playerFragment != null ? playerFragment.isPlaying() : false;
	}

	@Override
	public void onBufferingUpdate(MediaPlayer player, int percent) {
		if (videoListener != null) {
			// Fragment events are renamed to the listener's hard-decoder callbacks, keeping their
			// arguments unchanged.
			videoListener.onHardDecoderBufferingUpdate(player, percent);
		}

	}

	@Override
	public void onCompletion(MediaPlayer player) {
		if (videoListener != null) {
			videoListener.onHardDecoderCompletion(player);
		}
	}

	@Override
	public boolean onError(MediaPlayer player, int what, int extra) {
		if (videoListener != null) {
			videoListener.onHardDecoderError(player, what, extra);
		}
		// False is returned whether or not a listener handled the error; onInfo below does the
		// same.
		return false;
	}

	@Override
	public boolean onInfo(MediaPlayer player, int what, int extra) {
		if (videoListener != null) {
			videoListener.onHardDecoderInfo(player, what, extra);
		}
		return false;
	}

	@Override
	public void onPrepared(MediaPlayer player) {
		// Logged under two tags so the event appears in both the shared play-flow trace and this
		// class's own log.
		Logger.debug("playFlow", "SohuPlayer prepared!!!!!!");
		Logger.debug(TAG, "SohuPlayer prepared!!!!!!");
		if (videoListener != null) {
			videoListener.onHardDecoderPrepared(player);
		}
	}

	@Override
	public void onVideoSizeChanged(MediaPlayer player, int width, int height) {
		if (videoListener != null) {
			videoListener.onHardDecoderVideoSizeChanged(player, width, height);
		}
	}

	@Override
	public void pause() {
		if (playerFragment != null) {
			playerFragment.pause();
		}

	}

	@Override
	public void release() {
		// releasing only stops the fragment's playback
		playerFragment.stop();

	}

	@Override
	public void resume() {
		if (playerFragment != null) {
			playerFragment.resume();
		}
	}

	@Override
	public void seekTo(int seekTo) {
		if (playerFragment != null) {
			playerFragment.seekTo(seekTo);
		}

	}

	@Override
	public void setDefination(int defination) {
		// The requested type is logged before the null check, so it appears even when no fragment
		// exists.
		Logger.info(TAG, "setDefination type : " + defination);
		if (playerFragment != null) {
			// map the player's definition types to the Sohu fragment's codes
			switch (defination) {
			// For example, type 1 becomes fragment code 2 and type 2 becomes code 1, so these two
			// swap rather than pass through.
			case 1:
				playerFragment.setCurrentDefinition(2);
				break;
			case 2:
				playerFragment.setCurrentDefinition(1);
				break;
			case 3:
				playerFragment.setCurrentDefinition(21);
				break;
			case 4:
				playerFragment.setCurrentDefinition(31);
				break;
			// Any unlisted type, such as 0 or 5, falls back to code 21, the same code that type 3
			// uses.
			default:
				playerFragment.setCurrentDefinition(21);
				break;
			}
		}
	}

	@Override
	public void setDimeension(int width, int height) {
		if (playerFragment != null) {
			playerFragment.setDimeension(width, height);
		}

	}

	@Override
	public void setDimeensionFullScreen() {
		if (playerFragment != null) {
			playerFragment.setDimeensionFullScreen();
		}

	}

	@Override
	public void setDimeensionVideoBigest() {
		if (playerFragment != null) {
			playerFragment.setDimeensionVideoBigest();
		}
	}

	@Override
	public void setHeadInfo(ArrayList<String> key, ArrayList<String> value) {

	}

	@Override
	public void setListener(VideoViewListenerAdapter mListener) {
		// Replaces any earlier listener; passing null stops all event relaying.
		videoListener = mListener;

	}

	@Override
	public void setVideoPath(String path) {
		// The path reaches the fragment unchanged; the two debug lines that follow log both the
		// path and the fragment instance.
		playerFragment.setVideoParam(path);
		Logger.debug("playFlow", "setVideoPath path is " + path
				+ " playerFrament is " + playerFragment);
		Logger.debug(TAG, "setVideoPath path is " + path + " playerFrament is "
				+ playerFragment);
	}

	@Override
	public void setVideoURI(Uri videoUri) {

	}

	@Override
	public void setVolume(int volume) {
		if (playerFragment != null) {
			playerFragment.setVolume(volume);
		}
	}

	@Override
	public void start() {
		Logger.debug(TAG, " start !!!!");
		// The fragment is expected to have received a path through setVideoPath before start is
		// called.
		playerFragment.start();

	}

	@Override
	public void stop() {
		if (playerFragment != null) {
			playerFragment.stop();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		Logger.debug(TAG, "SohuPlayer surfaceChanged!!!!!!");
		if (videoListener != null) {
			// Surface size changes go to the listener only; this class itself does not resize
			// anything in response.
			videoListener.surfaceChanged(holder, format, width, height);
		}

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (videoListener != null) {
			videoListener.surfaceCreated(holder);
		}
		Logger.debug(TAG, "SohuPlayer surfaceCreated!!!!!!");

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (videoListener != null) {
			videoListener.surfaceDestroyed(holder);
		}

	}

	@Override
	public void suspend() {
		if (playerFragment != null) {
			playerFragment.suspend();
		}

	}

	@Override
	public void upVolume() {
		if (playerFragment != null) {
			playerFragment.upVolume();
		}

	}
}
