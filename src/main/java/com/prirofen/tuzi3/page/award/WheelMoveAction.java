/*
 * Timed action that sets AwardWheel.offset to startPos plus the span times the percent supplied
 * each update. It reports start, progress and end to the wheel's listener.
 */
package com.prirofen.tuzi3.page.award;

final class WheelMoveAction extends com.badlogic.gdx.a.a.a.TemporalAction{
	 private final float startPos;
	 private final float endPos;
	 final AwardWheel wheel;
	 
	public WheelMoveAction(AwardWheel wheel,float startPos, float endPos) {
		this.wheel = wheel;
		this.startPos = startPos;
		this.endPos = endPos;
		// onStart fires at construction, not on the first update, using whichever listener is set
		// at that moment.
		if (this.wheel.listener != null)
			this.wheel.listener.onStart();
	}

	@Override
	protected void update(float percent) {
		this.wheel.offset = (this.startPos + (this.endPos - this.startPos) * percent);
		if (this.wheel.listener != null)
			this.wheel.listener.onProgress(percent);
		
	}

	@Override
	protected void end() {
		if (wheel.listener != null) {
			wheel.listener.onEnd();
		}
	}

}
