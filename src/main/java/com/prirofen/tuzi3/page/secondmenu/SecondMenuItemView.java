/*
 * A focusable list row that shows one tag's name in a single label. The label rests at half alpha
 * and goes fully opaque while onSwipe reports a swipe beginning. SecondMenuRootView also reaches
 * the label through getLabel to highlight the row it last received and to dim the first row.
 */
package com.prirofen.tuzi3.page.secondmenu;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.SwipeListener;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.adapter.BaseListItem;
import com.prirofen.tuzi3.model.vo.ChannelMediaModel;

public class SecondMenuItemView extends BaseListItem implements SwipeListener {
    private com.badlogic.gdx.a.a.b.Label label;

    public SecondMenuItemView(BasePage2 page) {
        super(page);
        initLabel();
    }


    private void initLabel() {
        c_(274, 70);
        label = ViewFactory.createColoredTextActor(getResources(), "", -1);
        label.c_(274, 70);
        label.setAlignFlags(1);
        this.setFocusable(true);
        // Starts dimmed; only onSwipe(true) or the root view's selection handling raise it to 1.0.
        label.setAlpha(0.5f);
        this.c(label);
    }

    public void setModel(ChannelMediaModel model) {
        label.setText((CharSequence) model.getName());
    }

    @Override
    public void onSwipe(boolean begin) {
        if (begin) {
            label.setAlpha(1.0f);
        } else {
            label.setAlpha(0.5f);
        }
    }

    @Override
    public void onSwipeEnd() {

    }

    public com.badlogic.gdx.a.a.b.Label getLabel() {
        return label;
    }
}
