/*
 * Shows a media item's name and a one-line play and like count summary from a MediaDetailModel, at
 * a narrower size than the large bar, with the same text rules. A null model leaves both labels
 * unchanged.
 */
package com.prirofen.tuzi3.page.detail.panel;

import android.text.TextUtils;

import com.badlogic.gdx.a.a.b.Label;
import com.badlogic.gdx.utils.StringBuilder;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.tuzi3.model.vo.MediaDetailModel;

/**
 * 播放次数和点赞次数显示控件。
 */
public class MediaStatsSmallBar extends DetailPageBase {

    private Label statsLabel;
    private Label nameLabel;

    public MediaStatsSmallBar(BasePage2 context) {
        super(context);
        // Neither the bar nor its labels are made focusable.
        setFocusable(false);
        c_(300,94);
        initViews();
    }


    private void initViews() {
        nameLabel = new Label(getResources());
        nameLabel.a_(0,47);
        nameLabel.c_(210, 47);
        nameLabel.setTextColor(-2434341);
        nameLabel.setFontSize(34);
        nameLabel.setFocusable(false);
        nameLabel.setAlignFlags(40);
        c(nameLabel);

        statsLabel = new Label(getResources());
        statsLabel.a_(0,5);
        statsLabel.c_(260, 47);
        statsLabel.setTextColor(-4868683);
        statsLabel.setAlignFlags(40);
        statsLabel.setFocusable(false);
        statsLabel.setFontSize(22);
        statsLabel.setAlpha(0.9f);
        c(statsLabel);
    }

    @Override
    public void setDetail(MediaDetailModel detail) {
        if(detail!=null){
            // This is libGDX's StringBuilder; toString hands the label a plain String.
            StringBuilder builder = new StringBuilder();

            // Each part is added only when its value is non-empty. Clicks "120" and likes "8" give
            // "播放120次 赞8次".
            if (!TextUtils.isEmpty(detail.getClicks())) {
                builder.append("播放").append(detail.getClicks()).append("次");
            }

            // The leading space stays even without clicks: likes "8" alone give " 赞8次", and both
            // empty give "".
            if (!TextUtils.isEmpty(detail.getCountCommend())) {
                builder.append(" 赞").append(detail.getCountCommend()).append("次");
            }
            statsLabel.setText((CharSequence) builder.toString());
            // An empty or null name falls back to "未知".
            if(nameLabel!=null&&!TextUtils.isEmpty(detail.getName())){
                nameLabel.setText((CharSequence) detail.getName());
            }else{
                nameLabel.setText((CharSequence) "未知");
            }
        }
    }

}
