/*
 * Builds a main-menu group with a background, a centred row of four or five MediaItemWidget
 * buttons, one shared focus highlight, and a GridView fed by MsgManager's messages.
 * IndexConfigManager decides how many buttons there are. The constructor must fill the icon,
 * focus-icon and title arrays before show() reads them. The view listens to its own buttons: a
 * selection is mapped back to a button index for the MainMenuItemListener, and a focus change
 * moves the highlight. Focus changes inside the GridView go, with their UserMsgModel, to the
 * MainMenuItemSelectListener.
 */
package com.prirofen.tuzi3.page;

import android.view.KeyEvent;
import com.prirofen.lib.gdx.ActorSelectListener;
import com.prirofen.lib.gdx.ActorStateListener;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.AbsListView2;
import com.prirofen.lib.scroll.ChildFocusHandler;
import com.prirofen.lib.scroll.GridView;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.config.IndexConfigManager;
import com.prirofen.tuzi3.usermsg.MsgManager;
import com.prirofen.tuzi3.usermsg.UserMsgModel;

import java.util.ArrayList;
import java.util.List;

public class MainMenuView extends com.badlogic.gdx.a.a.Group implements ActorSelectListener, ActorStateListener {
	private com.badlogic.gdx.a.a.b.Image bgImage;
	private com.badlogic.gdx.a.a.b.Image focusImage;
	/**
	 * Filled by show() in array order, so list index i belongs to itemIconIds[i],
	 * itemFocusIconIds[i] and itemTitles[i].
	 */
	private List<MediaItemWidget> menuItems = null;
	
	/**
	 * The three arrays are parallel and must keep equal lengths, because show() indexes all of
	 * them with the same i up to itemIconIds.length.
	 */
	private int []itemIconIds;
	
	private int []itemFocusIconIds;
	
	private String []itemTitles;
	
	
	private GridView bottomPanel;
	private BillboardAdapter bottomPanelAdapter;
	/**
	 * Both listeners may stay null; an event that reaches a null listener is dropped.
	 */
	private MainMenuItemListener itemClickListener;
	MainMenuItemSelectListener itemSelectListener;
	public MainMenuView(BasePage2 context) {
		super(context);
		
		// Order matters: show() reads the arrays that this call fills, and swapping the two calls
		// would hit null arrays.
		isShown();
		show();
	}
	
	/**
	 * When IndexConfigManager is enabled, a fifth entry (the menu_btn_4 pair with the last title)
	 * is added at the end; otherwise the row has four.
	 */
	private void isShown() {
		if (IndexConfigManager.getInstance().isEnabled()) {
			 itemIconIds= new int[]{
							R.drawable.menu_btn_1, 
							R.drawable.menu_btn_2, 
							R.drawable.menu_btn_3, 
							R.drawable.menu_btn_5,
							R.drawable.menu_btn_4
						};
			
			 itemFocusIconIds = new int[]{
							R.drawable.menu_btn_focus_1, 
							R.drawable.menu_btn_focus_2, 
							R.drawable.menu_btn_focus_3,
							R.drawable.menu_btn_focus_5,
							R.drawable.menu_btn_focus_4
						};
			
			itemTitles = new String[]{"搜索", "个人", "分类", "设置","应用"};
		} else {
			itemIconIds= new int[]{
					R.drawable.menu_btn_1, 
					R.drawable.menu_btn_2, 
					R.drawable.menu_btn_3, 
					R.drawable.menu_btn_5,
				};
		
			 itemFocusIconIds = new int[]{
					R.drawable.menu_btn_focus_1, 
					R.drawable.menu_btn_focus_2, 
					R.drawable.menu_btn_focus_3,
					R.drawable.menu_btn_focus_5
				};
			
			itemTitles = new String[]{"搜索", "个人", "分类", "设置"};
		}
	}
	private void show(){
		bgImage = ViewFactory.createResourceActor(getResources(), R.drawable.menu_bg);
		bgImage.c_(1280.0f, 720.0f);
		bgImage.a_(0.0f, 0.0f);
		c(bgImage);

		menuItems = new ArrayList<MediaItemWidget>();
		// Each button reports selection and focus changes back to this view, which implements both
		// listener interfaces.
		for (int i = 0; i < itemIconIds.length; i++) {
			MediaItemWidget item = new MediaItemWidget(getResources(), itemIconIds[i], itemFocusIconIds[i], itemTitles[i]);
			item.setEventListener(this);
			item.setFocusListener(this);
			item.setElapsed(0.1f);
			menuItems.add(item);
		}
		
		// center the row of 140px wide items horizontally
		for (int i = 0; i < itemIconIds.length; i++) {
			// With five items the first x is (1280 - 700) / 2 = 290, and each later item is 140
			// further right; with four items the row starts at (1280 - 560) / 2 = 360.
			menuItems.get(i).a_( (1280 - itemIconIds.length * 140) / 2 + i * 140, 0.0f);
			c(menuItems.get(i));
		}
		focusImage = ViewFactory.createResourceActor(getResources(), R.drawable.menu_focus);
		focusImage.c_(226.0f, 89.0f);
		focusImage.a_(false);
		c(focusImage);
		
		
		bottomPanel = new GridView(getResources());
		bottomPanel.a_(0.0f, 264.0f);
		bottomPanel.setClipEnabled(false);
		bottomPanel.c_(1280.0f, 291.0f);
		bottomPanel.setTargetScroll(6);
		bottomPanel.setAutoFocus(true);
		bottomPanel.setOffsetX(260);
		bottomPanel.setOffsetY(260);
		bottomPanel.setSpacingZ(260);
		bottomPanel.setSpacingY(260);
		// Only the left and right D-pad keys are enabled for this panel.
		bottomPanel.enableDirection(KeyEvent.KEYCODE_DPAD_LEFT);
		bottomPanel.enableDirection(KeyEvent.KEYCODE_DPAD_RIGHT);
		bottomPanel.setColumnCount(1);
		bottomPanel.setOrientation(1);
		// The handler fires on child focus rather than on a click. The focused actor is cast to
		// BillboardWidget, so the adapter must produce that type. An entry whose model is null is
		// not reported.
		bottomPanel.setItemClickListener(new ChildFocusHandler() {
			
			@Override
			public void onChildFocus(com.badlogic.gdx.a.a.Actor actor, int position, AbsListView2 parent) {
				if (itemSelectListener!=null) {
					UserMsgModel msgModel = ((BillboardWidget)actor).getItem();
					if (msgModel != null) {
						itemSelectListener.onItemSelected(position, msgModel);
					}
				}
			}
		});
		
		// The adapter is built from the message list that MsgManager returns at construction time.
		bottomPanelAdapter = new BillboardAdapter(getResources(),MsgManager.getInstance().getMessages());
		bottomPanel.setAdapter(bottomPanelAdapter);
		
		c(bottomPanel);
		
		
	}
	
	public void setItemClickListener(MainMenuItemListener mainMenuItemListener) {
		this.itemClickListener = mainMenuItemListener;
	}
	
	public void setItemSelectListener(MainMenuItemSelectListener msgSelectListener) {
		this.itemSelectListener = msgSelectListener;
	}
	

	/**
	 * Finds the index by comparing identity against each button; an actor that is not one of the
	 * buttons matches nothing and is ignored.
	 */
	@Override
	public void onActorSelected(com.badlogic.gdx.a.a.Actor actor) {
		
		for (int i = 0; i < itemIconIds.length; i++) {
			if (actor == menuItems.get(i)) {
				if (itemClickListener != null) {
					itemClickListener.onItemSelected(i, menuItems.get(i));
				}
				
			}
		}
	}
	
	/**
	 * On focus gain the highlight is centred over the actor within 0.2 s. For example, an actor at
	 * x 290 that is 140 wide, under a 226-wide highlight, gives a target of 290 + (140 - 226) / 2
	 * = 247. The highlight moves only horizontally, to y 0.
	 */
	@Override
	public void onActorStateChanged(com.badlogic.gdx.a.a.Actor actor, boolean state) {
		if (state) {
			focusImage.a_(true);
			focusImage.addAction(com.badlogic.gdx.a.a.a.Actions.moveTo(actor.getX() + (actor.getWidth() - focusImage.getWidth()) / 2, 0.0f, 0.2f));
		} else {
			focusImage.a_(false);
		}
	}
	
	/**
	 * Calls showNewBadge on the item at index. The index must be below the built item count (four
	 * or five), or List.get throws.
	 */
	public void moveFocus(int index) {
		menuItems.get(index).showNewBadge();
	}
	

}
