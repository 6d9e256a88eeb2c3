/*
 * Handler on a given looper that keeps a reference to its owning BarrageController.
 */
package com.prirofen.tuzi3.barrage;

import android.os.Handler;
import android.os.Looper;

class BarrageHandler extends Handler {
	final BarrageController owner;

	BarrageHandler(BarrageController owner, Looper looper) {
		super(looper);
		this.owner = owner;
	}
}
