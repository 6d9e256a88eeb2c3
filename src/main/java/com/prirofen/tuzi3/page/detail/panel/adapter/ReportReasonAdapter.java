/*
 * Supplies a TitleItem view for each fixed report reason, five in the array set here. Each view's
 * text is the reason at its position.
 */
package com.prirofen.tuzi3.page.detail.panel.adapter;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.PageItemBase;
import com.prirofen.tuzi3.page.detail.item.TitleItem;

public class ReportReasonAdapter extends PageItemBase {

    /**
     * The array is protected, so a subclass may replace it, and getCount follows its length. With
     * the default five reasons, positions run 0 to 4.
     */
    protected String[] reasons = new String[]{
            "垃圾广告",
            "色情信息",
            "暴力相关",
            "资料不当",
            "无法播放"
    };


    private BasePage2 context;

    public ReportReasonAdapter(BasePage2 context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return reasons.length;
    }

    @Override
    public Actor getView(int position, Actor convertView) {
        TitleItem item;
        if(convertView==null){
            item = new TitleItem(context);
            // The position is stored as user data only when the item is created. A reused item
            // keeps its earlier value while its text changes to the new position's reason.
            item.setUserData(Integer.valueOf(position));
        }else{
            item = (TitleItem) convertView;
        }
        // Both new and reused items get the reason text for this position.
        item.setText(reasons[position]);
        return item;
    }
}
