/*
 * Reacts to a selection in the index page's tab bar by matching the selected label's text against
 * the tab title strings and calling F on the page actor named by the key that pairs with that tab.
 * These keys are the same ones IndexPage3 stores on the tab bar when a tab gains focus.
 */
package com.prirofen.tuzi3.page.index;

import com.prirofen.lib.scroll.ItemSelectListener;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.Tuzi3App;

class ActionBarListener implements ItemSelectListener {

	final IndexPage3 page;

	ActionBarListener(IndexPage3 page) {
		this.page = page;
	}

	@Override
	public void onItemSelected(com.badlogic.gdx.a.a.Actor view, int position) {
		if (Tuzi3App.getResString(R.string.index_shouye).equals(
				((com.badlogic.gdx.a.a.b.Label) view).getText().toString())) {
			page.findActor("recommand").F();
		} else if (Tuzi3App.getResString(R.string.index_fenlei).equals(
				((com.badlogic.gdx.a.a.b.Label) view).getText().toString())) {
			page.findActor("movie").F();
		} else if (Tuzi3App.getResString(R.string.index_yingyong).equals(
				((com.badlogic.gdx.a.a.b.Label) view).getText().toString())) {
			page.findActor("allApp").F();
		} else if (Tuzi3App.getResString(R.string.index_rank).equals(
				((com.badlogic.gdx.a.a.b.Label) view).getText().toString())) {
			page.findActor("rank0").F();
		} else if (Tuzi3App.getResString(R.string.index_shezhi).equals(
				((com.badlogic.gdx.a.a.b.Label) view).getText().toString())) {
			page.findActor("userSetting").F();
		} else if (Tuzi3App.getResString(R.string.index_tudan).equals(
				((com.badlogic.gdx.a.a.b.Label) view).getText().toString())) {
			page.actionBar.setTextQuaternary("tudan");
		}
	}

}
