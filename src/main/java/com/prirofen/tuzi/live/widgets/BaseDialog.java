package com.prirofen.tuzi.live.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

public class BaseDialog extends Dialog {
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
	}

	/**
	 * Protected, so only subclasses construct it. Dialog receives the given context.
	 */
	protected BaseDialog(Context context) {
		super(context);
	}

}
