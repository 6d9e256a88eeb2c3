package com.badlogic.gdx.a.a.a;

import com.badlogic.gdx.math.Interpolation;

/**
 * Static factory of the actions (com.badlogic.gdx.a.a.Action) run by actors: run, sequence,
 * parallel, forever, delay, move, scale, rotate and fade. Every call makes a new action.
 */
public class Actions {

	/** run: runs the Runnable once. */
	public static RunnableAction run(Runnable runnable) {
		RunnableAction action = new RunnableAction();
		action.setRunnable(runnable);
		return action;
	}

	/** sequence: runs the actions one after the other. */
	public static SequenceAction sequence(com.badlogic.gdx.a.a.Action... actions) {
		SequenceAction action = new SequenceAction();
		for (int i = 0, n = actions.length; i < n; i++)
			action.addAction(actions[i]);
		return action;
	}

	/** parallel: runs the actions at the same time. */
	public static ParallelAction parallel(com.badlogic.gdx.a.a.Action... actions) {
		ParallelAction action = new ParallelAction();
		for (int i = 0, n = actions.length; i < n; i++)
			action.addAction(actions[i]);
		return action;
	}

	/** forever: repeats the action until it is removed. */
	public static RepeatAction forever(com.badlogic.gdx.a.a.Action repeatedAction) {
		RepeatAction action = new RepeatAction();
		action.setCount(RepeatAction.FOREVER);
		action.setAction(repeatedAction);
		return action;
	}

	/** repeat: runs the action the number of times. */
	public static RepeatAction repeat(int count, com.badlogic.gdx.a.a.Action repeatedAction) {
		RepeatAction action = new RepeatAction();
		action.setCount(count);
		action.setAction(repeatedAction);
		return action;
	}

	/** delay: waits the duration. */
	public static DelayAction delay(float duration) {
		DelayAction action = new DelayAction();
		action.setDuration(duration);
		return action;
	}

	/** moveTo at once. */
	public static MoveToAction moveTo(float x, float y) {
		return moveTo(x, y, 0, null);
	}

	/** moveTo over the duration. */
	public static MoveToAction moveTo(float x, float y, float duration) {
		return moveTo(x, y, duration, null);
	}

	/** moveTo over the duration with an interpolation. */
	public static MoveToAction moveTo(float x, float y, float duration, Interpolation interpolation) {
		MoveToAction action = new MoveToAction();
		action.setPosition(x, y);
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		return action;
	}

	/** moveBy at once. */
	public static MoveByAction moveBy(float amountX, float amountY) {
		return moveBy(amountX, amountY, 0, null);
	}

	/** moveBy over the duration. */
	public static MoveByAction moveBy(float amountX, float amountY, float duration) {
		return moveBy(amountX, amountY, duration, null);
	}

	/** moveBy over the duration with an interpolation. */
	public static MoveByAction moveBy(float amountX, float amountY, float duration, Interpolation interpolation) {
		MoveByAction action = new MoveByAction();
		action.setAmount(amountX, amountY);
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		return action;
	}

	/** scaleTo at once. */
	public static ScaleToAction scaleTo(float x, float y) {
		return scaleTo(x, y, 0);
	}

	/** scaleTo over the duration. */
	public static ScaleToAction scaleTo(float x, float y, float duration) {
		ScaleToAction action = new ScaleToAction();
		action.setScale(x, y);
		action.setDuration(duration);
		return action;
	}

	/** scaleBy over the duration. */
	public static ScaleByAction scaleBy(float amountX, float amountY, float duration) {
		ScaleByAction action = new ScaleByAction();
		action.setAmount(amountX, amountY);
		action.setDuration(duration);
		return action;
	}

	/** rotateTo at once. */
	public static RotateToAction rotateTo(float rotation) {
		return rotateTo(rotation, 0);
	}

	/** rotateTo over the duration. */
	public static RotateToAction rotateTo(float rotation, float duration) {
		RotateToAction action = new RotateToAction();
		action.setRotation(rotation);
		action.setDuration(duration);
		return action;
	}

	/** rotateBy over the duration. */
	public static RotateByAction rotateBy(float rotationAmount, float duration) {
		RotateByAction action = new RotateByAction();
		action.setAmount(rotationAmount);
		action.setDuration(duration);
		return action;
	}

	/** alpha at once. */
	public static AlphaAction alpha(float alpha) {
		return alpha(alpha, 0, null);
	}

	/** alpha over the duration. */
	public static AlphaAction alpha(float alpha, float duration) {
		return alpha(alpha, duration, null);
	}

	/** alpha over the duration with an interpolation. */
	public static AlphaAction alpha(float alpha, float duration, Interpolation interpolation) {
		AlphaAction action = new AlphaAction();
		action.setAlpha(alpha);
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		return action;
	}

	/** fadeIn: alpha to 1 over the duration. */
	public static AlphaAction fadeIn(float duration) {
		return alpha(1, duration, null);
	}
}
