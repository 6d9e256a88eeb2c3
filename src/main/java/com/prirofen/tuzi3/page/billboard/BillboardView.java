/*
 * Lays out a billboard row: a carousel of cover cards filling the view, a title and subtitle on
 * the left, and a rank and total on the right. setItems builds one card per item, picks a cover
 * style from the item's size, and then sizes a focus overlay from the summed card widths. Left and
 * right presses stay inside the row when there is nothing further to focus, and a down press with
 * no target below goes to the parent page's detail panel.
 */
package com.prirofen.tuzi3.page.billboard;

import android.text.TextUtils;
import android.view.KeyEvent;

import com.badlogic.gdx.a.a.Group;
import com.badlogic.gdx.a.a.b.Label;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.gdx.FocusFinder;
import com.prirofen.tuzi3.model.vo.BillboardItemModel;

import java.util.ArrayList;

public class BillboardView extends Group {

	private BillboardBackground2 focusBar;

	private BillboardCarousel cardRow;
	private Label title; // 标题
	private Label subtitle; // 副标题
	Label rankText; // 当前排名
	Label totalText;
	ItemStateListener callback;

	public BillboardView(BasePage2 activity) {
		super(activity);

		c_(1280.0F, 460.0F);
		cardRow = new BillboardCarousel(getResources());
		cardRow.c_(getWidth(), getHeight());
		c(cardRow);

		title = new Label(getResources(), false);
		title.c_(200.0F, 40.0F);
		title.a_(60.0F, 370.0F);
		title.setFontSize(30);
		title.setAlignFlags(12);
		c(title);

		subtitle = new Label(getResources(), false);
		subtitle.c_(200.0F, 40.0F);
		subtitle.a_(60.0F, 335.0F);
		subtitle.setFontSize(22);
		subtitle.setAlpha(0.6f);
		subtitle.setAlignFlags(12);
		c(subtitle);

		rankText = new Label(getResources(), false);
		rankText.c_(60.0F, 60.0F);
		rankText.a_(1100.0F, 365.0F);
		rankText.setText((CharSequence) "2");
		rankText.setFontSize(45);
		rankText.setTextColor(0xff00ff00);
		rankText.setAlignFlags(20);
		c(rankText);

		totalText = new Label(getResources(), false);
		totalText.c_(200.0F, 40.0F);
		totalText.a_(1010.0F, 370.0F);
		totalText.setText((CharSequence) "/10");
		totalText.setFontSize(30);
		totalText.setAlignFlags(20);
		c(totalText);

		cardRow.setIndexListener(new PageIndicatorListener(this));
		cardRow.setItemListener(new ItemFocusListener(this));
	}

	/**
	 * Maps known cover sizes to a card style: 203x291 gives 1, 254x291 gives 2, 423x291 gives 3,
	 * and any other size, such as 300x291, falls back to 1.
	 */
	private int resolveCoverStyle(int width, int height) {
		int style = 1;
		if (width == 203 && height == 291)
			style = 1;
		else if (width == 254 && height == 291)
			style = 2;
		else if (width == 423 && height == 291)
			style = 3;

		return style;
	}

	public void setCallback(ItemStateListener callback) {
		this.callback = callback;
	}

	public void setTitles(String title, String subTitle) {
		this.title.setText((CharSequence) title);
		subtitle.setText((CharSequence) subTitle);
	}

	ArrayList<BillboardItemModel> items = new ArrayList<BillboardItemModel>();

	public void setItems(ArrayList<BillboardItemModel> items) {
		// The list is stored before the check, so a null list is kept and no cards are built.
		this.items = items;
		if (this.items == null || getResources().isReleased())
			return;
		float itemWidth = 0;
		for (int i = 0; i < items.size(); i++) {
			BillboardItem v = new BillboardItem(getResources(),
					resolveCoverStyle(this.items.get(i).getWidth(),
							this.items.get(i).getHeight()), i, items.size());
			// An item's billboard cover is used when present; otherwise its regular cover is
			// loaded with a size suffix appended.
			if (!TextUtils.isEmpty(this.items.get(i).getBillbordCover())) {
				v.loadImage(this.items.get(i).getBillbordCover());
			} else {
				v.loadImage(this.items.get(i).getCover() + "!301X432");// 设置封面

			}
			cardRow.c(v);
			// Each card adds getWidth() plus 10. Three cards with getWidth() of 203 give 639.
			itemWidth += (v.getWidth() + 10);
		}
		// The overlay spans the cards, minus the last gap, plus 90: three 203-wide cards give 639
		// - 10 + 90 = 719, and an empty list gives 80.
		focusBar = new BillboardBackground2(getResources(), itemWidth - 10 + 90,
				381);

		cardRow.setOverlay(focusBar, 43, 45);

	}

	@Override
	public boolean keyDown(int keyCode) {
		boolean handled = true;
		if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			// With no next focus in this direction the key is consumed, so focus stays in the row.
			if(FocusFinder.findNextFocus(getFocusContainer().getActor(),
					3, this)==null){
				return true;
			}
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			if(FocusFinder.findNextFocus(getFocusContainer().getActor(),
					4, this)==null){
				return true;
			}
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			if(FocusFinder.findNextFocus(getFocusContainer().getActor(),
					1, this)==null){
				// If the parent isn't a BillboardPage2 or the call fails, the key is left
				// unhandled and false is returned without the base handling.
				try {
					return ((BillboardPage2) getParent()).focusDetailPanel();
				} catch (Exception e) {
					handled = false;
				}
			}
		}
		return handled ? super.keyDown(keyCode) : handled;

	}

	// 获取焦点
	public boolean dispatchKey(int index) {
		cardRow.focusItem(index);
		return true;
	}

}
