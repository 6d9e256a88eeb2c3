package com.prirofen.tuzi3.page.detail.photo;

import com.badlogic.gdx.a.a.b.Label;
import com.prirofen.lib.gdx.ActorSelectListener;
import com.prirofen.lib.gdx.App;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.tuzi3.page.detail.panel.DetailPageBase;
import com.prirofen.tuzi3.page.detail.item.LargePhotoItem;
import com.prirofen.tuzi3.page.detail.item.PhotoMiddleView;
import com.prirofen.tuzi3.page.detail.item.PhotoSmallView;
import com.prirofen.tuzi3.widgets.LoadingView;

import java.util.HashMap;
import java.util.List;

/**
 * Tile grid of stage photos. A large first tile is followed by one more large tile or three
 * smaller tiles, depending on the URL count. The chosen index goes to StagePhotoListener.
 */
public class StagePhotoView extends DetailPageBase implements ActorSelectListener {
    private int baseX;
    private int baseY;
    private BasePage2 context;
    private LargePhotoItem stageButton;
    private PhotoSmallView seriesButtonA;
    private PhotoSmallView seriesButtonB;
    private PhotoMiddleView listButton;
    private LoadingView loadingView;
    private Label errorLabel;
    private List<String> stageUrls;
    private StagePhotoListener listener;
    private LargePhotoItem singleButton;
    private int gap;

    public StagePhotoView(BasePage2 basePage2) {
        super(basePage2);
        // baseX, baseY and gap anchor every tile position below.
        this.baseX = 102;
        this.baseY = 100;
        this.gap = 6;
        this.context=basePage2;
        c_(1074, 720);
        initWidgets();
    }

    private void initWidgets() {
        this.stageButton=new LargePhotoItem(this.context);
        this.stageButton.a_(this.baseX,this.baseY);
        this.stageButton.setEventListener(this);
        this.stageButton.a_(false);
        c(this.stageButton);

        this.loadingView=new LoadingView(getResources());
        this.loadingView.a_(472, 300);
        this.loadingView.a_(false);
        this.loadingView.setFocusable(true);
        this.loadingView.setName("stagePhoto");
        c(this.loadingView);

        this.errorLabel=new Label(getResources(),"暂无剧照信息");
        this.errorLabel.a_(0,0);
        this.errorLabel.c_(1074,720);
        this.errorLabel.setFocusable(true);
        this.errorLabel.setAlignFlags( 1);
        this.errorLabel.a_(false);
        c(this.errorLabel);
    }

    private void addSeriesButtons(List<String> argSrcUrls){
        this.seriesButtonA=new PhotoSmallView(this.context);
        // Both small tiles sit 213 plus gap above baseY, to the right of the large tile. For a
        // stage tile width W, A lands at x 108+W, y 319, and B lands one small-tile width plus one
        // gap further right.
        this.seriesButtonA.a_(this.baseX+this.gap+this.stageButton.getWidth(),this.baseY+213+this.gap);
        this.seriesButtonA.setEventListener(this);
        c(this.seriesButtonA);
        this.seriesButtonB=new PhotoSmallView(this.context);
        this.seriesButtonB.a_(this.baseX+this.gap*2+this.stageButton.getWidth()+this.seriesButtonA.getWidth(),this.baseY+213+this.gap);
        this.seriesButtonB.setEventListener(this);
        this.seriesButtonB.computeClipRect(false, false, false, true);
        c(this.seriesButtonB);
        this.listButton=new PhotoMiddleView(this.context);
        this.listButton.a_(this.baseX+this.gap+this.stageButton.getWidth(),this.baseY);
        this.listButton.setEventListener(this);
        c(this.listButton);

        // Reads indices 1 to 3, so at least four URLs are required. setTags only calls this when
        // there are four or more.
        this.seriesButtonA.setImageUrl(argSrcUrls.get(1));
        this.seriesButtonB.setImageUrl(argSrcUrls.get(2));
        this.listButton.setImageUrl(argSrcUrls.get(3));
    }

    private void addSingleButton(String url){
        this.singleButton = new LargePhotoItem(this.context);
        // Placed one gap to the right of the large tile, on the same row.
        this.singleButton.a_(this.baseX + this.stageButton.getWidth() + this.gap, this.baseY);
        this.singleButton.setEventListener(this);
        c(this.singleButton);
        this.singleButton.setImageUrl(url);
    }
    @Override
    public void onParentChanged(com.badlogic.gdx.a.a.Actor child, com.badlogic.gdx.a.a.Group layout, boolean isPanelChanged) {
        // Passes this panel to the parent as the layout, in place of the layout received.
        getParent().onParentChanged(child, this, isPanelChanged);
    }

    public void setListener (StagePhotoListener argListener) {
        listener = argListener;
    }

    @Override
    public void onActorSelected(com.badlogic.gdx.a.a.Actor argActor) {
        // The click is logged first, even when no listener is set. Each tile reports the index of
        // the URL it shows, so singleButton reports 1.
        HashMap<String,String> event=new HashMap<String,String>();
        event.put("click","剧照");
        com.b.a.f.a(App.instance, "userBehaviorDetail", event);
        if (argActor == listButton && listener != null) {
            listener.onPhotoSelected(3);
        }
        if (argActor == seriesButtonB && listener != null) {
            listener.onPhotoSelected(2);
        }
        if (argActor == seriesButtonA && listener != null) {
            listener.onPhotoSelected(1);
        }
        if(argActor == stageButton && listener != null) {
            listener.onPhotoSelected(0);
        }
        if(argActor == singleButton && listener != null) {
            listener.onPhotoSelected(1);
        }
    }

    @Override
    public void setTags(List<String> argSrcUrls) {
        // The count decides the layout. Null or 0 switches to the error state; 1 keeps only the
        // large tile. 2 or 3 add one large tile with URL 1, and 4 or more add three tiles with
        // URLs 1 to 3 and ignore the rest.
        stageUrls = argSrcUrls;
        if(stageUrls!=null&&stageUrls.size()>0){
            this.stageButton.setImageUrl(argSrcUrls.get(0));
            this.stageButton.a_(true);
            this.loadingView.setFocusable(false);
            this.errorLabel.setFocusable(false);
            int count=this.stageUrls.size();
            if(count!=1){
                if(count<4){
                    addSingleButton(argSrcUrls.get(1));
                }else{
                    addSeriesButtons(argSrcUrls);
                }
            }
        }else{
            // An empty result reuses setPlaying(true) to reach the error-label state.
            setPlaying(true);
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        // The base runs first. loadingView is passed "stagePhoto" while loading and "loadingView"
        // afterwards, when the stage tile takes "stagePhoto" instead.
        super.setLoading(isLoading);
        if(this.loadingView!=null){
            this.loadingView.a_(isLoading);
            if(isLoading){
                this.loadingView.setName("stagePhoto");
            }else{
                this.loadingView.setName("loadingView");
                this.stageButton.setName("stagePhoto");
            }
        }
    }

    @Override
    public void setPlaying (boolean isPlaying) {
        // The playing flag drives the error label. true passes it "stagePhoto"; false passes
        // "errorText" and gives "stagePhoto" back to the stage tile.
        super.setPlaying(isPlaying);
        if(this.errorLabel!=null){
            this.errorLabel.a_(isPlaying);
            if(isPlaying){
                this.errorLabel.setName("stagePhoto");
            }else{
                this.errorLabel.setName("errorText");
                this.stageButton.setName("stagePhoto");
            }
        }
    }
}
