/*
 * Group that shows a PM2.5 reading as a label next to a rank icon. setCount asks RankIconResolver
 * for the icon resource that matches the pm25 string. A nonzero id puts that region on the icon,
 * passes true to the icon's a_, places the label at -10, 0 and shows the value. An id of 0 passes
 * false to the icon's a_, moves the label to 40, 0 and shows the unknown text instead.
 */
package com.prirofen.tuzi3.widgets;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.util.RankIconResolver;

class PmInfoView extends com.badlogic.gdx.a.a.Group {
    final TuziNetWorkView owner;
    private com.badlogic.gdx.a.a.b.Label pmLabel;
    private com.badlogic.gdx.a.a.b.Image pmIcon;

    public PmInfoView(final TuziNetWorkView owner, BasePage2 page) {
        super(page);
        this.owner = owner;
        c_(90,50);
        pmIcon = ViewFactory.createResourceActor(this.getResources(),
                R.drawable.pm_you);
        // The icon starts with a_(false); only setCount with a recognised value passes true.
        pmIcon.a_(false);
        pmIcon.setOriginX(1);
        pmIcon.c_(44f,43f);
        pmIcon.setAlpha(0.4f);
        pmIcon.a_(46f, 3.5f);
        c(pmIcon);

        pmLabel = new com.badlogic.gdx.a.a.b.Label(page,false);
        pmLabel.c_(50,50);
        pmLabel.setFontSize(22);
        pmLabel.setAlpha(0.4f);
        pmLabel.setAlignFlags(48);
        pmLabel.a_(-10, 0);
        c(pmLabel);
    }
    public void setCount(String pm25){
        if(RankIconResolver.resolveRankIcon(getResources(), pm25)!=0){
            pmIcon.a_(true);
            pmIcon.a(new com.badlogic.gdx.a.a.c.TextureRegionDrawable(getRegion(RankIconResolver
                    .resolveRankIcon(getResources(), pm25))));
            pmLabel.a_(-10, 0);
            pmLabel.setText((CharSequence) ("PM2.5: "+pm25));
        }else{
            pmLabel.a_(40, 0);
            pmIcon.a_(false);
            pmLabel.setText((CharSequence) "PM2.5: 未知");
        }

    }
}
