/*
 * Builds the player settings screen: a background, a title, a head icon and a one-column grid
 * whose header is a PlayerSettingsPanel and whose rows come from an adapter over AppItem entries.
 * showItems must run before any focus event, because onChildFocus reads the adapter and items that
 * it sets. When a row gains focus, the page marks that row selected, reloads the player list into
 * the shared Tuzi3App.settingItems and reports the item to the select listener. Sound and screen
 * listeners set on this page are also passed to the panel, whose pickers fire them.
 */
package com.prirofen.tuzi3.page.settings.pages;

import com.badlogic.gdx.math.Rectangle;
import com.prirofen.lib.gdx.App;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.AbsListView2;
import com.prirofen.lib.scroll.ChildFocusHandler;
import com.prirofen.lib.scroll.GridView;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.adapter.AppListAdapter;
import com.prirofen.tuzi3.page.settings.AppItem;
import com.prirofen.tuzi3.page.settings.player.PlayerItemActor;
import com.prirofen.tuzi3.util.PlayerListHelper;

import java.util.List;

public class PlayerSettingsPage extends BaseSettingsPage implements
        ChildFocusHandler {
    private com.badlogic.gdx.a.a.b.Image headIcon;
    private com.badlogic.gdx.a.a.b.Label titleLabel;
    private PlayerItemSelectListener itemSelectListener;
    private GridView list;
    private com.badlogic.gdx.a.a.b.Image background;
    private com.badlogic.gdx.a.a.b.Image focusImage;
    private PlayerSettingsPanel panel;
    private AppListAdapter listAdapter;
    private List<AppItem> items;

    private float contentX = 280;
    private float contentY = 90;
    /**
     * Assigned before buildLayout runs, since buildLayout passes it to the factory, the panel and
     * the grid; showItems later passes it to the adapter.
     */
    private BasePage2 context;

    public PlayerSettingsPage(BasePage2 context) {
        super(context);
        this.context = context;
        buildLayout();
    }

    private void buildLayout() {
        background = ViewFactory.createResourceActor(context,
                R.drawable.setting_bg);
        background.c_(1280, 720);
        c(background);

        // The focus frame is given to the grid through setFocusActor below.
        focusImage = ViewFactory.createResourceActor(context,R.drawable.settings_player_focus);
        focusImage.c_(818, 134);

        panel = new PlayerSettingsPanel(context);
        panel.setToggleListener(new PlayerFocusListener(this));

        list = new GridView(context);
        list.setOrientation(0);
        list.c_(720, 432);
        // Widens the grid's 720 and 432 by the frame margins: x -49, y -31, width 720 + 2 × 49 =
        // 818, height 432 + 2 × 31 = 494.
        list.setCullingArea(new Rectangle(-49, -31, 818, 494));
        list.setColumnCount(1);
        list.a_(contentX, contentY);
        list.setTargetScroll(0);
        // The panel is the grid header; its listeners arrive later through this page's overridden
        // setters.
        list.addHeader(panel);

        list.setFocusActor(focusImage, 818, 134);
        // Routes the grid's child focus to onChildFocus.
        list.setItemClickListener(this);
        c(list);

        titleLabel = new com.badlogic.gdx.a.a.b.Label(getResources());
        titleLabel.c_(100, 50);
        titleLabel.a_(237, 591);
        titleLabel.setAlignFlags(40);
        titleLabel.setTextColor(-5457975);
        c(titleLabel);
        titleLabel.setText((CharSequence) Tuzi3App.getResString(R.string.index_setting_player));
        headIcon = new com.badlogic.gdx.a.a.b.Image(getResources());
        headIcon.c_(20, 25);
        headIcon.setResourceId(R.drawable.settings_player_head);
        headIcon.a_(199, 605);
        c(headIcon);
    }

    /**
     * Makes only the item at selectedIndex visible and gives the list to the current adapter. An
     * index outside the list hides every item, and a null or empty list returns with no change.
     */
    private void updateSelection(List<AppItem> items, int selectedIndex) {
        if (items == null || items.size() <= 0) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setVisible(selectedIndex == i);
        }
        listAdapter.setItems(items);
    }

    @Override
    public void P() {
        if (background != null) {
            background.setResourceId(R.drawable.setting_bg);
        }
        if (focusImage != null) {
            focusImage.setResourceId(R.drawable.settings_player_focus);
        }
        super.P();
    }

    @Override
    public void onChildFocus(com.badlogic.gdx.a.a.Actor child, int position, AbsListView2 parent) {
        for (int i = 0; i < listAdapter.getCount(); i++) {
            PlayerItemActor view = (PlayerItemActor) list
                    .getItemView(i);
            if (view != null) {
                view.setSelected(i == position);
            }
        }
        Tuzi3App.settingItems = PlayerListHelper.listPlayers(App.instance);
        updateSelection(Tuzi3App.settingItems, position);
        if (itemSelectListener != null && items != null && items.size() > 0) {
            itemSelectListener.onItemSelected(items.get(position), position);
        }
    }

    @Override
    public void setSoundListener(PlayerSoundListener soundListener) {
        super.setSoundListener(soundListener);
        panel.setSoundListener(soundListener);
    }

    @Override
    public void setScreenListener(PlayerScreenListener screenListener) {
        super.setScreenListener(screenListener);
        panel.setScreenListener(screenListener);
    }

    public void setItemSelectListener(
            PlayerItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    /**
     * Null or empty input keeps the previous items and adapter. Otherwise only the item at
     * selectedIndex is made visible (three items with index 1 give hidden, shown, hidden), and the
     * grid gets a new adapter over this list.
     */
    public void showItems(List<AppItem> items, int selectedIndex) {
        if (items == null || items.size() <= 0) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setVisible(selectedIndex == i);
        }
        this.items = items;
        listAdapter = new AppListAdapter(items,context);
        list.setAdapter(listAdapter);
    }

    /**
     * Delegates to the panel's screen picker.
     */
    public void showScreenOptions(int selected) {
        panel.showScreenOptions(selected);
    }
}
