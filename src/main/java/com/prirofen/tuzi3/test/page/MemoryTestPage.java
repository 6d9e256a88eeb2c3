package com.prirofen.tuzi3.test.page;

import android.os.Bundle;

import com.prirofen.lib.gdx.ActorSelectListener;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.log.Utils;
import com.prirofen.lib.scroll.ViewFactory;

import java.util.ArrayList;
import java.util.List;

public class MemoryTestPage extends BasePage2 implements ActorSelectListener {
	com.badlogic.gdx.a.a.b.Image button1,button2;
	List<com.badlogic.gdx.a.a.b.Image> buttons = new ArrayList<com.badlogic.gdx.a.a.b.Image>();
	@Override
	public void onActorSelected(com.badlogic.gdx.a.a.Actor actor) {
		if(actor == button1) {
			Utils.showToast("btn1 click");
			for(int i = 0;i < 100;i++) {
				
			}
		} else {
			Utils.showToast("btn1 click");
			for(int i = 0;i < 100;i++) {
				
			}
		}
		
	}

	@Override
	public void onCreatePage(Bundle args) {
		button1 = ViewFactory.createSolidActor(this, 1f, 0, 0, 1f);
		button2 = ViewFactory.createSolidActor(this, 0, 1f, 0, 1f);
		button1.setEventListener((ActorSelectListener) this);
		button2.setEventListener((ActorSelectListener) this);
		button1.a_(100f, 400f);
		button2.a_(500f, 400f);
		button1.setFocusable(true);
		button2.setFocusable(true);
		addActorToStage(button1);
		addActorToStage(button2);
		
	}

}
