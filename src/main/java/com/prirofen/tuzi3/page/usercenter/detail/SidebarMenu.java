/*
 * Builds the user-center menu column: a profile card above six HistoryItem entries, plus one
 * shared focus highlight. Each entry reports focus changes back to this menu. On a gain, the
 * highlight gets a_(true) and moves to the entry's height, and the SidebarListener receives the
 * entry's index. On a loss, the highlight gets a_(false). A separate selected state, set by
 * keyDown and selectItem, marks the focused entry when the right key is pressed, and
 * setItemSelected toggles per-entry badges. The index order is 0 profile, 1 history, 2 favorites,
 * 3 playlist, 4 messages, 5 friends, 6 settings, and it is shared by indexOfItem, setItemSelected
 * and selectItem.
 */
package com.prirofen.tuzi3.page.usercenter.detail;

import android.view.KeyEvent;

import com.badlogic.gdx.a.a.b.Image;
import com.badlogic.gdx.a.a.Actor;
import com.badlogic.gdx.a.a.Group;
import com.prirofen.lib.gdx.ActorStateListener;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.model.vo.VoUserInfo;

public class SidebarMenu extends Group implements ActorStateListener{

    private Image background;
    private Image focusImage;
    private UserProfileCard profile;
    /**
     * All six entries are HistoryItem instances that differ only in icon, title and name. Each is
     * kept in its own field because indexOfItem, setItemSelected and selectItem match on identity.
     */
    private HistoryItem historyItem;
    private HistoryItem favoriteItem;
    private HistoryItem playlistItem;
    private HistoryItem messageItem;
    private HistoryItem friendItem;
    private HistoryItem settingItem;
    /**
     * Receives indices on focus gain. It may stay null, which onActorStateChanged checks.
     */
    private SidebarListener listener;

    public SidebarMenu(BasePage2 basePage2) {
        super(basePage2);
        c_(236, 720);
        background = ViewFactory.createResourceActor(getResources(),R.drawable.usercenter_list_bg);
        background.c_(236,720);
        c(background);

        profile = new UserProfileCard(getResources());
        profile.a_(0,480);

        // Each entry is registered for focus callbacks and given a short name. The second argument
        // to a_ steps down by 80, from 400 for history to 0 for settings, with the profile at 480.
        historyItem = new HistoryItem(getResources(),R.drawable.usercenter_list_icons_his,Tuzi3App.getResString(R.string.usercenter_left_title_his));
        historyItem.setFocusListener((ActorStateListener) this);
        historyItem.setName("his");
        historyItem.a_(0,400);

        favoriteItem = new HistoryItem(getResources(),R.drawable.usercenter_list_icons_fav,Tuzi3App.getResString(R.string.usercenter_left_title_fav));
        favoriteItem.setName("fav");
        favoriteItem.setFocusListener((ActorStateListener) this);
        favoriteItem.a_(0,320);

        playlistItem = new HistoryItem(getResources(),R.drawable.usercenter_list_icons_tudan,Tuzi3App.getResString(R.string.usercenter_left_title_tudan));
        playlistItem.setName("tudan");
        playlistItem.setFocusListener((ActorStateListener) this);
        playlistItem.a_(0,240);

        messageItem = new HistoryItem(getResources(),R.drawable.usercenter_list_icons_msg,Tuzi3App.getResString(R.string.usercenter_left_title_msg));
        messageItem.setName("msg");
        messageItem.setFocusListener((ActorStateListener) this);
        messageItem.a_(0,160);

        friendItem = new HistoryItem(getResources(),R.drawable.usercenter_list_icons_friend,Tuzi3App.getResString(R.string.usercenter_left_title_tuyou));
        friendItem.setFocusListener((ActorStateListener) this);
        friendItem.setName("friend");
        friendItem.a_(0,80);

        settingItem = new HistoryItem(getResources(),R.drawable.usercenter_list_icons_setting,Tuzi3App.getResString(R.string.usercenter_left_title_set));
        settingItem.setFocusListener((ActorStateListener) this);
        settingItem.a_(0,0);
        settingItem.setName("setting");

        // The highlight starts with a_(false) and is placed on the history entry. It uses the same
        // centering formula as onActorStateChanged: the entry's y plus half of the entry's height
        // minus the highlight's height.
        focusImage = ViewFactory.createResourceActor(getResources(),R.drawable.usercenter_list_focus);
        focusImage.c_(236,112);
        focusImage.a_(false);
        focusImage.a_(0,historyItem.getY()+(historyItem.getHeight()-focusImage.getHeight())/2);

        // focusImage is passed to c before the profile and the entries, so it precedes them among
        // the group's children.
        c(focusImage);
        c(profile);
        c(historyItem);
        c(favoriteItem);
        c(playlistItem);
        c(messageItem);
        c(friendItem);
        c(settingItem);
    }

    /**
     * Maps an actor to its place in the shared index order by identity. The profile and any actor
     * that is none of the seven both give 0, so a caller cannot tell them apart.
     */
    private int indexOfItem(Actor actor) {
        int index = 0;
        if(actor == profile){
            index = 0;
        } else if(actor == historyItem){
            index = 1;
        } else if(actor == favoriteItem){
            index = 2;
        } else if(actor == playlistItem){
            index = 3;
        } else if(actor == messageItem){
            index = 4;
        } else if(actor == friendItem){
            index = 5;
        } else if(actor == settingItem){
            index = 6;
        }
        return index;
    }

    public void setUserInfo(VoUserInfo userInfo,String avatarUrl){
        profile.bindUser(userInfo,avatarUrl);
    }

    public void setListener(SidebarListener listener) {
        this.listener = listener;
    }

    /**
     * Called by the six entries when their focus changes.
     */
    @Override
    public void onActorStateChanged(Actor actor, boolean isFocused) {
        if(isFocused){
            focusImage.a_(true);
            // The highlight slides over 0.2 seconds. For the favorites entry at y 320 with height
            // h, the target is 320 + (h - highlight height) / 2, so an entry exactly as tall as
            // the highlight gives 320.
            focusImage.addAction(com.badlogic.gdx.a.a.a.Actions.moveTo(0,actor.getY()+(actor.getHeight()-focusImage.getHeight())/2,0.2f));
            // The listener hears only focus gains, and it gets 0 for any unmatched actor.
            if(listener != null){
                listener.onItemSelected(indexOfItem(actor));
            }
        } else{
            focusImage.a_(false);
        }
    }

    public UserProfileCard getProfile() {
        return profile;
    }

    /**
     * Reassigns the same drawable ids to the background, the highlight and every entry icon, and
     * asks the profile to refresh its own images. Nothing is rebuilt or moved.
     */
    public void refreshSkin() {
        profile.refreshImages();
        background.setResourceId(R.drawable.usercenter_list_bg);
        focusImage.setResourceId(R.drawable.usercenter_list_focus);
        historyItem.setCoverResource(R.drawable.usercenter_list_icons_his);
        favoriteItem.setCoverResource(R.drawable.usercenter_list_icons_fav);
        playlistItem.setCoverResource(R.drawable.usercenter_list_icons_tudan);
        messageItem.setCoverResource(R.drawable.usercenter_list_icons_msg);
        friendItem.setCoverResource(R.drawable.usercenter_list_icons_friend);
        settingItem.setCoverResource(R.drawable.usercenter_list_icons_setting);
    }

    /**
     * type follows the index order 1 to 6 from indexOfItem, and isSelect goes to that entry's
     * setNewBadgeVisible. 0 (the profile) and any other value do nothing.
     */
    public void setItemSelected(int type, boolean isSelect) {
        switch (type){
            case 1:
                historyItem.setNewBadgeVisible(isSelect);
                break;
            case 2:
                favoriteItem.setNewBadgeVisible(isSelect);
                break;
            case 3:
                playlistItem.setNewBadgeVisible(isSelect);
                break;
            case 4:
                messageItem.setNewBadgeVisible(isSelect);
                break;
            case 5:
                friendItem.setNewBadgeVisible(isSelect);
                break;
            case 6:
                settingItem.setNewBadgeVisible(isSelect);
                break;
            default:
                break;
        }
    }

    /**
     * Center and Enter leave the selection as it is. The right key clears all six entries and then
     * marks the focused actor if it is a HistoryItem. Any other key clears all six. The key is
     * then always passed to the superclass, and its result is returned.
     */
    @Override
    public boolean keyDown(int code) {
        switch (code){
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // Read before super.keyDown runs, so it is the actor focused when the key arrived.
                Actor focused = getFocusContainer().getActor();
                if(focused instanceof HistoryItem){
                    historyItem.setSelected(false);
                    favoriteItem.setSelected(false);
                    playlistItem.setSelected(false);
                    messageItem.setSelected(false);;
                    friendItem.setSelected(false);
                    settingItem.setSelected(false);
                    ((HistoryItem) focused).setSelected(true);
                } else {
                    historyItem.setSelected(false);
                    favoriteItem.setSelected(false);
                    playlistItem.setSelected(false);
                    messageItem.setSelected(false);;
                    friendItem.setSelected(false);
                    settingItem.setSelected(false);
                }
                break;
            default:
                historyItem.setSelected(false);
                favoriteItem.setSelected(false);
                playlistItem.setSelected(false);
                messageItem.setSelected(false);;
                friendItem.setSelected(false);
                settingItem.setSelected(false);
                break;
        }
        return super.keyDown(code);
    }

    /**
     * Follows the same order as indexOfItem. 0 clears all six entries and calls F on the profile.
     * 1 to 6 call F on that entry and clear the selected state of the others. Other values do
     * nothing.
     */
    public void selectItem(int index){
        switch (index){
            case 0:
                historyItem.setSelected(false);
                favoriteItem.setSelected(false);
                playlistItem.setSelected(false);
                messageItem.setSelected(false);;
                friendItem.setSelected(false);
                settingItem.setSelected(false);
                profile.F();
                break;
            case 1:
                favoriteItem.setSelected(false);
                playlistItem.setSelected(false);
                messageItem.setSelected(false);;
                friendItem.setSelected(false);
                settingItem.setSelected(false);
                historyItem.F();
                break;
            case 2:
                favoriteItem.F();
                historyItem.setSelected(false);
                playlistItem.setSelected(false);
                messageItem.setSelected(false);;
                friendItem.setSelected(false);
                settingItem.setSelected(false);
                break;
            case 3:
                playlistItem.F();
                historyItem.setSelected(false);
                favoriteItem.setSelected(false);
                messageItem.setSelected(false);;
                friendItem.setSelected(false);
                settingItem.setSelected(false);
                break;
            case 4:
                messageItem.F();
                historyItem.setSelected(false);
                favoriteItem.setSelected(false);
                playlistItem.setSelected(false);
                friendItem.setSelected(false);
                settingItem.setSelected(false);
                break;
            case 5:
                friendItem.F();
                historyItem.setSelected(false);
                favoriteItem.setSelected(false);
                playlistItem.setSelected(false);
                messageItem.setSelected(false);;
                settingItem.setSelected(false);
                break;
            case 6:
                settingItem.F();
                historyItem.setSelected(false);
                favoriteItem.setSelected(false);
                playlistItem.setSelected(false);
                messageItem.setSelected(false);;
                friendItem.setSelected(false);
                break;
            default:
                break;
        }
    }
}
