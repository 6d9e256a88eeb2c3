/*
 * Runnable that calls a_(true) on the owner background's fadeImage when run.
 */
package com.prirofen.tuzi3.page.billboard;

class ShowPanelTask implements Runnable {
	
	final BillboardBackground owner;
	
	ShowPanelTask(BillboardBackground owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.fadeImage.a_(true);
	}

}
