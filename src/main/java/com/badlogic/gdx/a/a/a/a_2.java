package com.badlogic.gdx.a.a.a;

import com.badlogic.gdx.math.Interpolation;

/**
 * Static factory of the actions (com.badlogic.gdx.a.a.a_2) run by actors: run, sequence,
 * parallel, forever, delay, move, scale, rotate and fade. Every call makes a new action.
 */
public class a_2 {

	/** run: runs the Runnable once. */
	public static RunnableAction a(Runnable runnable) {
		RunnableAction action = new RunnableAction();
		action.setRunnable(runnable);
		return action;
	}

	/** sequence: runs the actions one after the other. */
	public static o a(com.badlogic.gdx.a.a.a_2... actions) {
		o action = new o();
		for (int i = 0, n = actions.length; i < n; i++)
			action.addAction(actions[i]);
		return action;
	}

	/** parallel: runs the actions at the same time. */
	public static ParallelAction b(com.badlogic.gdx.a.a.a_2... actions) {
		ParallelAction action = new ParallelAction();
		for (int i = 0, n = actions.length; i < n; i++)
			action.addAction(actions[i]);
		return action;
	}

	/** forever: repeats the action until it is removed. */
	public static RepeatAction c(com.badlogic.gdx.a.a.a_2 repeatedAction) {
		RepeatAction action = new RepeatAction();
		action.setCount(RepeatAction.FOREVER);
		action.setAction(repeatedAction);
		return action;
	}

	/** repeat: runs the action the number of times. */
	public static RepeatAction a(int count, com.badlogic.gdx.a.a.a_2 repeatedAction) {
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
	public static f a(float x, float y) {
		return a(x, y, 0, null);
	}

	/** moveTo over the duration. */
	public static f a(float x, float y, float duration) {
		return a(x, y, duration, null);
	}

	/** moveTo over the duration with an interpolation. */
	public static f a(float x, float y, float duration, Interpolation interpolation) {
		f action = new f();
		action.setPosition(x, y);
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		return action;
	}

	/** moveBy at once. */
	public static e b(float amountX, float amountY) {
		return b(amountX, amountY, 0, null);
	}

	/** moveBy over the duration. */
	public static e b(float amountX, float amountY, float duration) {
		return b(amountX, amountY, duration, null);
	}

	/** moveBy over the duration with an interpolation. */
	public static e b(float amountX, float amountY, float duration, Interpolation interpolation) {
		e action = new e();
		action.setAmount(amountX, amountY);
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		return action;
	}

	/** scaleTo at once. */
	public static n c(float x, float y) {
		return c(x, y, 0);
	}

	/** scaleTo over the duration. */
	public static n c(float x, float y, float duration) {
		n action = new n();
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
	public static b_2 b(float alpha) {
		return c(alpha, 0, null);
	}

	/** alpha over the duration. */
	public static b_2 f(float alpha, float duration) {
		return c(alpha, duration, null);
	}

	/** alpha over the duration with an interpolation. */
	public static b_2 c(float alpha, float duration, Interpolation interpolation) {
		b_2 action = new b_2();
		action.setAlpha(alpha);
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		return action;
	}

	/** fadeIn: alpha to 1 over the duration. */
	public static b_2 c(float duration) {
		return c(1, duration, null);
	}
}
