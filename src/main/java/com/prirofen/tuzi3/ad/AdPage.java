/*
 * Shows the ads for one adId as a one-column grid with a dot indicator. onCreatePage reads adId
 * and asks TuziApiClient for the ad URLs. AdDataCallback stores them in adUrls and then, on the
 * render thread, either calls freeTextures to build the grid or finishes the page. The indicator
 * follows the grid through the focus and select listeners, and onSaveState keeps adId.
 */
package com.prirofen.tuzi3.ad;

import android.os.Bundle;
import android.text.TextUtils;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.log.Utils;
import com.prirofen.lib.scroll.GridView;
import com.prirofen.lib.scroll.TouchListener;
import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.page.BasePage;

import java.util.ArrayList;

public class AdPage extends BasePage implements  TouchListener {

    private GridView stage2;

    private AdListAdapter adAdapter;

    AdIndicator indicator;

    ArrayList<String> adUrls = new ArrayList<String>();

    private String adId;

    @Override
    public void onSaveState(Bundle bundle) {
        if(!TextUtils.isEmpty(adId)){
            bundle.putString("adId",adId);
        }
        super.onSaveState(bundle);
    }

    /**
     * Must run only once adUrls holds at least one URL: the adapter wraps that list, and
     * AdIndicator needs a count of one or more.
     */
    final void freeTextures() {
        stage2 = new GridView(this);
        stage2.setTargetScroll(0);
        stage2.c_(1280.0F, 720.0F);
        stage2.setOrientation(0);
        stage2.setScrollListener(this);
        stage2.setColumnCount(1);

        adAdapter = new AdListAdapter(this,adUrls);
        stage2.setAdapter(adAdapter);
        addActorToStage(stage2);
        // Dot count is capped to match AdListAdapter, which shows at most five items.
        indicator = new AdIndicator(this,this,Math.min(adUrls.size(), 5));
        // the dot column sits at the right edge, centred vertically
        indicator.a_(1230.0F, 360.0F - indicator.getHeight() / 2.0F);
        addActorToStage(indicator);

        stage2.setItemClickListener(new AdItemClickListener(this));
        stage2.setItemSelectListener(new AdPageSelectListener(this));


    }

    public static void launch(final String adId,final BasePage2 basePage2){
        // An empty adId only triggers a toast; the page is still started, and it then requests an
        // empty id.
        if(TextUtils.isEmpty(adId)){
            Utils.showToast("广告的信息为空");
        }
        Bundle bundle = new Bundle();
        bundle.putString("adId",adId);
        basePage2.startPageWithArgs(AdPage.class,bundle);
    }

    @Override
    public void onTouchDown(float arg0, float arg1) {
    }

    @Override
    public void onCreatePage(Bundle bundle) {
        super.onCreatePage(bundle);
        // A null bundle leaves adId empty, so the request is still made, with an empty id.
        if(bundle!=null)
            adId = bundle.getString("adId");
        else
            adId = "";
        TuziApiClient client = new TuziApiClient();
        client.loadAdDetail(adId,new AdDataCallback(this),"");
    }

    @Override
    public void onTouchDrag(float arg0, float arg1) {
    }

    @Override
    public void onTouchUp(float arg0, float arg1) {
    }
}
