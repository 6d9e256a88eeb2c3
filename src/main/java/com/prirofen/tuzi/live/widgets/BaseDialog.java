package com.prirofen.tuzi.live.widgets;

import android.app.Dialog;
import android.os.Bundle;

public class BaseDialog extends Dialog {
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
	}

	/**
	 * Protected, so only subclasses construct it. Dialog receives a null context.
	 */
	protected BaseDialog() {
		super(null);
	}

}
