package com.badlogic.gdx.a.a.a;

import com.badlogic.gdx.math.Interpolation;

/**
 * Static factory of the actions (com.badlogic.gdx.a.a.Action) run by actors: run, sequence,
 * parallel, forever, delay, move, scale, rotate and fade. Every call makes a new action.
 */
public class Actions {

	/** run: runs the Runnable once. */
	public static RunnableAction a(Runnable runnable) {
		RunnableAction action = new RunnableAction();
		action.setRunnable(runnable);
		return action;
	}

	/** sequence: runs the actions one after the other. */
	public static SequenceAction a(com.badlogic.gdx.a.a.Action... actions) {
		SequenceAction action = new SequenceAction();
		for (int i = 0, n = actions.length; i < n; i++)
			action.addAction(actions[i]);
		return action;
	}

	/** parallel: runs the actions at the same time. */
	public static ParallelAction b(com.badlogic.gdx.a.a.Action... actions) {
		ParallelAction action = new ParallelAction();
		for (int i = 0, n = actions.length; i < n; i++)
			action.addAction(actions[i]);
		return action;
	}

	/** forever: repeats the action until it is removed. */
	public static RepeatAction c(com.badlogic.gdx.a.a.Action repeatedAction) {
		RepeatAction action = new RepeatAction();
		action.setCount(RepeatAction.FOREVER);
		action.setAction(repeatedAction);
		return action;
	}

	/** repeat: runs the action the number of times. */
	public static RepeatAction a(int count, com.badlogic.gdx.a.a.Action repeatedAction) {
		RepeatAction action = new RepeatAction();
		action.setCount(count);
		action.setAction(repeatedAction);
		return action;
	}

	/** delay: waits the duration. */
	public static DelayAction d(float duration) {
		DelayAction action = new DelayAction();
		action.setDuration(duration);
		return action;
	}

	/** moveTo at once. */
	public static MoveToAction a(float x, float y) {
		return a(x, y, 0, null);
	}

	/** moveTo over the duration. */
	public static MoveToAction a(float x, float y, float duration) {
		return a(x, y, duration, null);
	}

	/** moveTo over the duration with an interpolation. */
	public static MoveToAction a(float x, float y, float duration, Interpolation interpolation) {
		MoveToAction action = new MoveToAction();
		action.setPosition(x, y);
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		return action;
	}

	/** moveBy at once. */
	public static MoveByAction b(float amountX, float amountY) {
		return b(amountX, amountY, 0, null);
	}

	/** moveBy over the duration. */
	public static MoveByAction b(float amountX, float amountY, float duration) {
		return b(amountX, amountY, duration, null);
	}

	/** moveBy over the duration with an interpolation. */
	public static MoveByAction b(float amountX, float amountY, float duration, Interpolation interpolation) {
		MoveByAction action = new MoveByAction();
		action.setAmount(amountX, amountY);
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		return action;
	}

	/** scaleTo at once. */
	public static ScaleToAction c(float x, float y) {
		return c(x, y, 0);
	}

	/** scaleTo over the duration. */
	public static ScaleToAction c(float x, float y, float duration) {
		ScaleToAction action = new ScaleToAction();
		action.setScale(x, y);
		action.setDuration(duration);
		return action;
	}

	/** scaleBy over the duration. */
	public static ScaleByAction d(float amountX, float amountY, float duration) {
		ScaleByAction action = new ScaleByAction();
		action.setAmount(amountX, amountY);
		action.setDuration(duration);
		return action;
	}

	/** rotateTo at once. */
	public static RotateToAction a(float rotation) {
		return d(rotation, 0);
	}

	/** rotateTo over the duration. */
	public static RotateToAction d(float rotation, float duration) {
		RotateToAction action = new RotateToAction();
		action.setRotation(rotation);
		action.setDuration(duration);
		return action;
	}

	/** rotateBy over the duration. */
	public static RotateByAction e(float rotationAmount, float duration) {
		RotateByAction action = new RotateByAction();
		action.setAmount(rotationAmount);
		action.setDuration(duration);
		return action;
	}

	/** alpha at once. */
	public static AlphaAction b(float alpha) {
		return c(alpha, 0, null);
	}

	/** alpha over the duration. */
	public static AlphaAction f(float alpha, float duration) {
		return c(alpha, duration, null);
	}

	/** alpha over the duration with an interpolation. */
	public static AlphaAction c(float alpha, float duration, Interpolation interpolation) {
		AlphaAction action = new AlphaAction();
		action.setAlpha(alpha);
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		return action;
	}

	/** fadeIn: alpha to 1 over the duration. */
	public static AlphaAction c(float duration) {
		return c(1, duration, null);
	}
}
