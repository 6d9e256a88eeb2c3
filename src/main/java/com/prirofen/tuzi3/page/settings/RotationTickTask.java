/*
 * Runnable posted by RotationHandler that calls startCrossFade on handler.page on the Gdx render
 * thread.
 */
package com.prirofen.tuzi3.page.settings;

class RotationTickTask implements Runnable {
	final RotationHandler handler;
	RotationTickTask(RotationHandler rotationHandler){
		handler=rotationHandler;
	}
	public void run(){
		handler.page.startCrossFade();
	}

}
