/*
 * Builds a test page with three MenuListView columns for a three-level menu, placed between two
 * loading images. initViews first generates the whole tree in memory, then wires each column to
 * its own adapter and click listener. It fills the second and third columns from the first entry
 * at each level, so all three show content before any click.
 */
package com.prirofen.tuzi3.test.page;

import android.os.Bundle;

import com.prirofen.lib.widget.ActorFactory;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.page.BasePage;

import java.util.ArrayList;

public class TestListViewPage extends BasePage {
    private MenuAdapter menuAdapter;
    private MenuListView menuListView;
    SecondLevelAdapter secondAdapter;
    MenuListView secondListView;
    MenuItem selectedItem;
    ThirdLevelAdapter thirdAdapter;
    MenuListView thirdListView;
    private com.badlogic.gdx.a.a.b.a topLoading;
    private com.badlogic.gdx.a.a.b.a bottomLoading;

    private void initViews() {
        this.topLoading = ActorFactory.createImage(this, loadDrawable(R.drawable.progressbar_first_loading));
        this.topLoading.a_(0.0f, 440.0f);
        this.topLoading.c_(1280.0f, 40.0f);
        addActor(this.topLoading);
        ArrayList menuItems = new ArrayList<>();
        // Creates 20 first-level items, each with 20 second-level children that each hold 20
        // third-level children, so 20 + 400 + 8000 items are built up front.
        for (int i = 0; i < 20; i++) {
            MenuItem item = new MenuItem();
            item.setTitle("一级菜单：" + i);
            item.setValue("item1:" + i);
            ArrayList secondItems = new ArrayList<>();
            for (int j = 0; j < 20; j++) {
                SecondLevelItem secondItem = new SecondLevelItem();
                secondItem.setTitle("二级菜单：" + j);
                // Values carry the parent index: i = 3 and j = 5 give "3:item2:5".
                secondItem.setValue(String.valueOf(i) + ":item2:" + j);
                ArrayList thirdItems = new ArrayList<>();
                for (int k = 0; k < 20; k++) {
                    ThirdLevelItem thirdItem = new ThirdLevelItem();
                    thirdItem.setTitle("三级菜单：" + k);
                    // The third-level value holds only j and k, so it repeats across first-level
                    // items: i = 0 and i = 7 both yield "3:item3:5" for j = 3, k = 5.
                    thirdItem.setValue(String.valueOf(j) + ":item3:" + k);
                    thirdItems.add(thirdItem);
                }
                secondItem.setChildren(thirdItems);
                secondItems.add(secondItem);
            }
            item.setChildren(secondItems);
            menuItems.add(item);
        }
        this.menuListView = new MenuListView(this);
        addActor(this.menuListView);
        this.secondListView = new MenuListView(this);
        addActor(this.secondListView);
        this.thirdListView = new MenuListView(this);
        addActor(this.thirdListView);
        this.menuAdapter = new MenuAdapter(menuItems, this);
        // The three columns get x offsets 0, 250 and 500, each with the same second argument 40.
        this.menuListView.a_(0.0f, 40.0f);
        this.menuListView.c_(200.0f, 400.0f);
        this.menuListView.setFocusDrawable(loadDrawable(R.drawable.inputbox_focus));
        this.menuListView.setAdapter(this.menuAdapter);
        // Only the first-level listener receives menuItems; the other two listeners get just this
        // page.
        this.menuListView.setOnItemClickListener(new FirstLevelListener(this, menuItems));
        this.secondListView.a_(250.0f, 40.0f);
        this.secondListView.c_(200.0f, 400.0f);
        this.secondListView.setFocusDrawable(loadDrawable(R.drawable.inputbox_focus));
        this.secondListView.setOnItemClickListener(new SecondLevelListener(this));
        // get(0) relies on menuItems being non-empty, which the fixed count of 20 ensures; the
        // second column starts with this item's children.
        this.selectedItem = (MenuItem) menuItems.get(0);
        this.secondAdapter = new SecondLevelAdapter(this.selectedItem.getChildren(), this);
        this.secondListView.setAdapter(this.secondAdapter);
        this.thirdListView.a_(500.0f, 40.0f);
        this.thirdListView.c_(200.0f, 400.0f);
        this.thirdListView.setFocusDrawable(loadDrawable(R.drawable.inputbox_focus));
        this.thirdListView.setOnItemClickListener(new ThirdLevelListener(this));
        // The third column starts with the children of the first second-level item under the first
        // first-level item, values "0:item3:0" to "0:item3:19".
        SecondLevelItem firstSecondItem = (SecondLevelItem) this.selectedItem.getChildren().get(0);
        this.thirdAdapter = new ThirdLevelAdapter(firstSecondItem.getChildren(), this);
        this.thirdListView.setAdapter(this.thirdAdapter);
        this.bottomLoading = ActorFactory.createImage(this, loadDrawable(R.drawable.progressbar_first_loading));
        this.bottomLoading.a_(0.0f, 0.0f);
        this.bottomLoading.c_(1280.0f, 40.0f);
        addActor(this.bottomLoading);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
