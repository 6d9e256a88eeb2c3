/*
 * Popup built in initViews from a background image, a cover panel, a focus highlight image and a
 * one-column GridView of options supplied by SortAdapter. createSortTypes fixes the row order, and
 * selectType maps an id back to a row in that order. The first row starts out selected, both in
 * selectedType and in the list.
 */
package com.prirofen.tuzi3.page.filter;

import android.view.KeyEvent;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.gdx.PopupView;
import com.prirofen.lib.scroll.ChildAddListener;
import com.prirofen.lib.scroll.GridView;
import com.prirofen.lib.scroll.PageItemBase;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.model.TypeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup listing the three sort orders. SortPageItemListener reports the chosen one through
 * sortChangeListener and hides the popup.
 */
public class SortPage extends PopupView implements
        ChildAddListener {
    // 背景图片
    private com.badlogic.gdx.a.a.b.Image background;
    // 选项分类背景
    private com.badlogic.gdx.a.a.b.Image coverBackground;
    // 选项分类Focused焦点图片
    private com.badlogic.gdx.a.a.b.Image coverFocused;
    // 选项列表
    private GridView optionList;

    private SortAdapter adapter;

    List<TypeModel> types;

    private final int width = 469, height = 720;

    private BasePage2 context;

    private int scrollOffset = 0;

    TypeModel selectedType;

    private int pendingIndex = 0;

    /**
     * Called by SortPageItemListener after it notifies sortChangeListener; it does nothing here.
     */
    public void onTypeChanged() {

    }

    public SortPage(BasePage2 context) {
        super(context);

        this.context = context;
        initViews();
    }

    /**
     * Rows are added in the reverse of their creation order, ending up as id 1, id 2, id 3, so a
     * row's list position is its id minus one.
     */
    private List<TypeModel> createSortTypes() {
        List<TypeModel> typeModels = new ArrayList<TypeModel>();
        TypeModel typeModel = new TypeModel();
        typeModel.setId("3");
        typeModel.setName("点赞最多");
        TypeModel typeModel2 = new TypeModel();
        typeModel2.setId("2");
        typeModel2.setName("播放最多");
        TypeModel typeModel3 = new TypeModel();
        typeModel3.setId("1");
        typeModel3.setName("最新发布");
        typeModels.add(typeModel3);
        typeModels.add(typeModel2);
        typeModels.add(typeModel);

        return typeModels;
    }

    SortChangeListener sortChangeListener;

    /**
     * Holds a single listener; each call replaces the earlier one.
     */
    public void addKeyListener(SortChangeListener sortChangeListener) {
        this.sortChangeListener = sortChangeListener;
    }

    @Override
    public void onChildAdded(int index, com.badlogic.gdx.a.a.Actor actor) {
    }

    public void initViews() {
        background = ViewFactory.createResourceActor(getResources(),
                R.drawable.video_select_bg);
        background.a_(0.0F, 0.0F);
        background.c_(1280.0F, 720.0F);
        c(background);

        // selectedType defaults to the first row, id 1, until a row is clicked.
        types = createSortTypes();
        if (types != null && types.size() > 0) {
            selectedType = types.get(0);
        }
        // 分类背景
        coverBackground = ViewFactory.createResourceActor(getResources(),
                R.drawable.video_select_tudan_bg);
        coverBackground.a_(405.0F, 0.0F);
        coverBackground.c_(469.0F, 720.0F);
        c(coverBackground);

        // Half of getHeight() after removing the 82-high row, used as both the X and the Y offset.
        float marginY = (getHeight() - 82.0F) * 0.5F;
        // Example: with a getHeight() of 720, marginY is (720 - 82) / 2 = 319.
        optionList = new GridView(context);
        optionList.c_(469.0F, 720.0F);

        optionList.setTargetScroll(scrollOffset);
        // 234 is about half the 469 list width, so the list is centred on getWidth() / 2.
        optionList.a_(getWidth() / 2.0F - 234.0F, 0.0F);
        optionList.setOrientation(0);
        optionList.setColumnCount(1);
        optionList.setOffsetX(marginY);
        optionList.setOffsetY(marginY);
        optionList.setSpanCount(0);
        optionList.enableDirection(KeyEvent.KEYCODE_DPAD_UP);
        optionList.enableDirection(KeyEvent.KEYCODE_DPAD_DOWN);

        // 分类被选中
        coverFocused = ViewFactory.createResourceActor(getResources(),
                R.drawable.video_select_tudan_focused);
        coverFocused.c_(469.0F, 102.0F);
        coverFocused.a_(406.0F, 309.0F);
        c(coverFocused);
        coverFocused.setFocusable(true);

        adapter = new SortAdapter(context, types);
        optionList.setAdapter((PageItemBase) adapter);
        c(optionList);
        optionList.setSelection(0, true);
        // The handler stores the row's type, notifies sortChangeListener and hides this popup.
        optionList.setItemClickListener(new SortPageItemListener(this));

    }

    /**
     * 根据分类id选中对应的分类
     * 
     * @param code
     *            分类id
     */
    public void selectType(String code) {

        // Unknown or null codes fall back to row 0. Only the list selection moves here;
        // selectedType changes on the next click.
        int pos = 0;
        if ("1".equals(code)) {
            pos = 0;
        }
        if ("2".equals(code)) {
            pos = 1;
        }
        if ("3".equals(code)) {
            pos = 2;
        }
        optionList.setSelection(pos, true);

    }
}
