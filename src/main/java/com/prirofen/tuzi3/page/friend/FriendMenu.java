/*
 * Left column of the friend page: the relation button, a profile card, four tab entries (history,
 * favourites, playlist, friends) and one focus highlight image. When an entry reports a state
 * change to true, the highlight moves to it over 0.2 s and the TabSelectListener receives the
 * entry's tab index from tabIndexOf. The button's selected state doubles as the "relation fetched"
 * flag that FriendFollowClicker checks, set through setStatusEnabled. refreshDrawables reassigns
 * every drawable id and binds the stored user again.
 */
package com.prirofen.tuzi3.page.friend;

import android.view.KeyEvent;

import com.badlogic.gdx.a.a.Actor;
import com.badlogic.gdx.a.a.Group;
import com.prirofen.lib.gdx.ActorSelectListener;
import com.prirofen.lib.gdx.ActorStateListener;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.model.vo.VoUserInfo;
import com.prirofen.tuzi3.page.usercenter.detail.HistoryItem;
import com.prirofen.tuzi3.page.usercenter.detail.UserProfileCard;

public class FriendMenu extends Group implements ActorSelectListener, ActorStateListener  {

    // 用户信息
    private UserProfileCard infoPanel;
    // 用户操作按钮
    private FriendRelationView statusButton;
    private com.badlogic.gdx.a.a.b.Image background;
    
    private HistoryItem historyItem;
    private HistoryItem favoriteItem;
    private HistoryItem tudanItem;
    private HistoryItem friendItem;
    
    private com.badlogic.gdx.a.a.b.Image focusImage;

    private TabSelectListener listener;
    private VoUserInfo userInfo;

    public FriendMenu(BasePage2 context, String uuid) {
    	super(context);
    	c_(236,720);
    	
    	background = ViewFactory.createResourceActor(getResources(),R.drawable.usercenter_list_bg);
		background.c_(236, 720);
		background.a_(0,0);
		c(background);
		
        statusButton = new FriendRelationView(getResources());
        
        // x is 110 minus half the button width and y is 720 minus its height; a 100 by 60 button
        // gives (60, 660).
        statusButton.a_(110-statusButton.getWidth()/2, 720-statusButton.getHeight());
        // Relation 0 until FriendStatusCallback supplies the fetched value.
        statusButton.setRelation(0);
        
        statusButton.setHasFocus(false);
        // Passes false only for the uuid FriendMainPage turns away, true for all others.
        statusButton.a_(!"102785".equals(uuid));

        infoPanel = new UserProfileCard(getResources());
        infoPanel.a_(0, 340);
        infoPanel.setFocusable(false);
        
        
        historyItem = new HistoryItem(getResources(),R.drawable.usercenter_list_icons_his,Tuzi3App.getResString(R.string.usercenter_left_title_his));
        historyItem.setFocusListener(this);
        historyItem.setName("his");
        // The four entries sit 80 apart, at 240, 160, 80 and 0.
        historyItem.a_(0, 240);
        
        
        favoriteItem = new HistoryItem(getResources(),R.drawable.usercenter_list_icons_fav,Tuzi3App.getResString(R.string.usercenter_left_title_fav));
        favoriteItem.setName("fav");
        favoriteItem.setFocusListener(this);
        favoriteItem.a_(0, 160);
        
        tudanItem = new HistoryItem(getResources(),R.drawable.usercenter_list_icons_tudan,Tuzi3App.getResString(R.string.usercenter_left_title_tudan));
        tudanItem.setName("tudan");
        tudanItem.setFocusListener(this);
        tudanItem.a_(0, 80);
        
        friendItem = new HistoryItem(getResources(),R.drawable.usercenter_list_icons_friend,Tuzi3App.getResString(R.string.usercenter_left_title_tuyou));
        friendItem.setFocusListener(this);
        friendItem.setName("friend");
        friendItem.a_(0, 0);
        
        focusImage = ViewFactory.createResourceActor(getResources(),R.drawable.usercenter_list_focus);
		focusImage.c_(236, 112);
		// Centres the highlight on historyItem; an item at (0, 240) sized 236 by 80 and a 236 by
		// 112 image give x 0 + 118 - 118 = 0 and y 240 + 40 - 56 = 224.
		focusImage.a_(historyItem.getX()  +historyItem.getWidth()/2 - focusImage.getWidth()/2, 
				historyItem.getY() + historyItem.getHeight()/2 - focusImage.getHeight()/2);
		focusImage.a_(false);
		c(focusImage);
        
        c(statusButton);// 添加顺序决定了绘制顺序
        c(infoPanel);
        c(historyItem);
        c(favoriteItem);
        c(tudanItem);
        c(friendItem);
        
    }
    
    /**
     * Maps a widget to FriendContent's tab number; the status button and any unknown actor both
     * give 0.
     */
    private int tabIndexOf(Actor widget) {
    	int tab = 0;
    	
    	// button index = 0
    	if (widget == statusButton) {
    		tab = 0;
    	} else if (widget == historyItem) {
    		tab = 1;
    	} else if (widget == favoriteItem) {
    		tab = 2;
    	} else if (widget == tudanItem) {
    		tab = 3;
    	} else if (widget == friendItem) {
    		tab = 4;
    	}
    	
    	return tab;
    }
    
    public void setUserInfo(VoUserInfo userInfo) {
    	this.userInfo = userInfo;
    	// Kept so refreshDrawables can bind the same user again after reloading images.
    	infoPanel.bindUser(userInfo, "1");
    	
    }

    public void setListener(TabSelectListener listener) {
    	this.listener = listener;
    }

    @Override
	public void onActorSelected(Actor actor) {
    }

	@Override
	public void onActorStateChanged(Actor actor, boolean state) {
		if (state) {
			focusImage.a_(true);
			// Target y centres the image on the actor: an 80-high item at y 160 and a 112-high
			// image give 160 + (80 - 112) / 2 = 144.
			focusImage.addAction(com.badlogic.gdx.a.a.a.Actions.moveTo(0,actor.getY() + (actor.getHeight() - focusImage.getHeight()) / 2,0.2f));
			// toFront keeps the highlight above the entries that were added after it.
			focusImage.toFront();
			if (listener != null) {
				// Every gain of focus notifies, including the status button, which reports tab 0.
				listener.onTabSelected(tabIndexOf(actor));
			}
		} else {
			focusImage.a_(false);
		}
		
	}

	public FriendRelationView getStatusButton() {
    	return statusButton;
    }

    public boolean isStatusChecked() {
    	// True only after setStatusEnabled(true), which FriendStatusCallback calls once the
    	// relation is known.
    	return statusButton.isSelected();
    }

    public void refreshDrawables() {
    	infoPanel.refreshImages();
    	// userInfo stays null until FriendInfoUpdater runs, so before then only the images are
    	// reset.
    	if (userInfo != null) {
    		infoPanel.bindUser(userInfo, "1");
    	}
    	background.setResourceId(R.drawable.usercenter_list_bg);
    	focusImage.setResourceId(R.drawable.usercenter_list_focus);
    	historyItem.d(R.drawable.usercenter_list_icons_his);
    	favoriteItem.d(R.drawable.usercenter_list_icons_fav);
    	tudanItem.d(R.drawable.usercenter_list_icons_tudan);
    	friendItem.d(R.drawable.usercenter_list_icons_friend);
    }

    @Override
	public boolean keyDown(int keyCode) {
    	 
    	// On DPAD_RIGHT only a focused HistoryItem keeps the selected state; any other key or
    	// focused actor clears all four, and the key still reaches the superclass.
    	if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
    		Actor target = getFocusContainer().getActor();
    		if (target instanceof HistoryItem) {
    			historyItem.setSelected(false);
    			favoriteItem.setSelected(false);
    			tudanItem.setSelected(false);
    			friendItem.setSelected(false);
    			((HistoryItem)target).setSelected(true);
    		} else {
    			historyItem.setSelected(false);
    			favoriteItem.setSelected(false);
    			tudanItem.setSelected(false);
    			friendItem.setSelected(false);
    		}
    	} else {
    		historyItem.setSelected(false);
			favoriteItem.setSelected(false);
			tudanItem.setSelected(false);
			friendItem.setSelected(false);
    	}
    	
    	return super.keyDown(keyCode);
    }
    
    public void setStatus(int status) {
    	statusButton.setRelation(status);
    }

    public void selectTab(int index) {
    	// Indices outside 0 to 4 do nothing.
    	switch (index) {
    		case 0:
    			statusButton.F();
    			break;
    		case 1:
    			historyItem.F();
    			break;
    		case 2:
    			favoriteItem.F();
    			break;
    		case 3:
    			tudanItem.F();
    			break;
    		case 4:
    			friendItem.F();
    			break;
    	}
    }

	public void setStatusEnabled(boolean enabled) {
		statusButton.setSelected(enabled);
		
	}
    
}
