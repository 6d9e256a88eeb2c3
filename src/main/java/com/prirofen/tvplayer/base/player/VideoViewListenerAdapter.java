/*
 * Turns the decoder-specific callbacks of VideoViewListener into one set of abstract callbacks
 * tagged with a DecodeType, so a subclass handles both decoders in one place. The callbacks arrive
 * separately from the soft decoder's MediaPlayer and from Android's own MediaPlayer. Buffering,
 * completion and size-change events call the superclass handler first and then the tagged hook.
 * Error and info events ask the hook first and fall back to the superclass only when the hook
 * returns false. Prepared events go only to the hook.
 */
package com.prirofen.tvplayer.base.player;

import com.teltevo.mediaplayer.MediaPlayer;

public abstract class VideoViewListenerAdapter extends VideoViewListener {

	/**
	 * 解码类型
	 */
	public enum DecodeType {
		Hard, // 硬解
		Soft  // 软解
	}

	@Override
	public void onSoftDecoderBufferingUpdate(MediaPlayer mp, int percent) {
		super.onSoftDecoderBufferingUpdate(mp, percent);
		onBufferingUpdate(percent,DecodeType.Soft);
	}
	
	@Override
	public void onHardDecoderBufferingUpdate(android.media.MediaPlayer mp,
			int percent) {
		super.onHardDecoderBufferingUpdate(mp, percent);
		onBufferingUpdate(percent,DecodeType.Hard);
	}
	
	@Override
	public void onSoftDecoderCompletion(MediaPlayer mp) {
		super.onSoftDecoderCompletion(mp);
		onCompletion(DecodeType.Soft);
	}
	
	@Override
	public void onHardDecoderCompletion(android.media.MediaPlayer mp) {
		super.onHardDecoderCompletion(mp);
		onCompletion(DecodeType.Hard);
	}
	
	@Override
	public boolean onSoftDecoderError(MediaPlayer mp, int what, int extra) {
		// The subclass gets the first say: a true result skips the superclass handler and is
		// returned as is, while false passes the same what and extra to the superclass and returns
		// its answer instead.
		boolean isStop = onError(what, extra,DecodeType.Soft);
		if(!isStop) {
			isStop = super.onSoftDecoderError(mp, what, extra);
		}
		
		return isStop;
	}
	
	@Override
	public boolean onHardDecoderError(android.media.MediaPlayer mp, int what,
			int extra) {
		// Same precedence as the soft-decoder error path, only tagged Hard.
		boolean isStop = onError(what, extra,DecodeType.Hard);
		if(!isStop) {
			isStop = super.onHardDecoderError(mp, what, extra);
		}
		
		return isStop;
	}
	
	@Override
	public boolean onSoftDecoderInfo(MediaPlayer mp, int what, int extra) {
		// Info events follow the same rule as errors: the hook decides first and the superclass is
		// consulted only on false.
		boolean isStop = onInfo(what, extra,DecodeType.Soft);
		if(!isStop) {
			isStop = super.onSoftDecoderInfo(mp, what, extra);
		}
		
		return isStop;
	}
	
	@Override
	public boolean onHardDecoderInfo(android.media.MediaPlayer mp, int what,
			int extra) {
		boolean isStop = onInfo(what, extra,DecodeType.Hard);
		if(!isStop) {
			isStop = super.onHardDecoderInfo(mp, what, extra);
		}
		
		return isStop;
	}
	
	@Override
	public void onSoftDecoderPrepared(MediaPlayer mp) {
		// Only the hook runs here; the superclass prepared handler is not called for either
		// decoder.
		onPrepared(DecodeType.Soft);
	}
	
	@Override
	public void onHardDecoderPrepared(android.media.MediaPlayer mp) {
		onPrepared(DecodeType.Hard);
	}
	
	@Override
	public void onSoftDecoderVideoSizeChanged(MediaPlayer mp, int width,
			int height) {
		super.onSoftDecoderVideoSizeChanged(mp, width, height);
		// The superclass sees the new size before the subclass hook does.
		onVideoSizeChanged(width, height, DecodeType.Soft);
	}
	
	@Override
	public void onHardDecoderVideoSizeChanged(android.media.MediaPlayer mp,
			int width, int height) {
		super.onHardDecoderVideoSizeChanged(mp, width, height);
		onVideoSizeChanged(width, height, DecodeType.Hard);
	}
	
	/**
	 * 播放错误回调
	 * @param what
	 * @param extra
	 * @param decodeType 解码类型
	 * @return 返回true表示你以处理错误，不再执行默认错误处理
	 */
	public abstract boolean onError(int what, int extra,DecodeType decodeType);
	
	/**
	 * 播放一般事件回调
	 * @param what
	 * @param extra
	 * @param decodeType 解码类型
	 */
	public abstract boolean onInfo(int what, int extra,DecodeType decodeType);
	
	/**
	 * 播放视频大小发生变化回调
	 * @param width
	 * @param height
	 * @param decodeType 解码类型
	 */
	public abstract void onVideoSizeChanged(int width, int height,DecodeType decodeType);
	
	/**
	 * 播放准备就绪回调
	 * @param decodeType 解码类型
	 */
	public abstract void onPrepared(DecodeType decodeType);
	
	/**
	 * 播放加载更新回调
	 * @param percent 更新百分比
	 * @param decodeType 解码类型
	 */
	public abstract void onBufferingUpdate(int percent,DecodeType decodeType);
	
	/**
	 * 播放完成回调
	 * @param decodeType 解码类型
	 */
	public abstract void onCompletion(DecodeType decodeType);
}
