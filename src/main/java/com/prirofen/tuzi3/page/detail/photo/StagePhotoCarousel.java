/*
 * Shows a pager of stage photos with left and right arrow items, a page label, a loading view and
 * an empty label. Photos enter through setPhotos, which wraps the URL list in a StringListAdapter
 * for a one-column GridView. Arrow touches and edge hits in handleTouch both go through
 * scrollPage, which moves the pager by one 1280 width. The pager callbacks onChildAdded and
 * onTouchDrag pick the current page, update the arrow images and the "n/total" label, then store
 * it in currentIndex. Those callbacks read photoUrls.size(), so setPhotos with a non-empty list
 * must come first.
 */
package com.prirofen.tuzi3.page.detail.photo;

import com.badlogic.gdx.a.a.b.Image;
import com.badlogic.gdx.a.a.b.Label;
import com.badlogic.gdx.a.a.b.WidgetGroup;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ChildAddListener;
import com.prirofen.lib.scroll.GridView;
import com.prirofen.lib.scroll.TouchListener;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.page.detail.panel.adapter.StringListAdapter;
import com.prirofen.tuzi3.widgets.LoadingView;

import java.util.List;

public class StagePhotoCarousel extends WidgetGroup implements ChildAddListener, TouchListener {
    private StringListAdapter adapter;
    private StagePhotoItem leftArrow;
    private StagePhotoItem rightArrow;
    /**
     * Set only by setPhotos with a non-empty list; its size gives the label total and the last
     * index that updateArrows checks.
     */
    private List<String> photoUrls;
    private GridView photoPager;
    private Image background;
    /**
     * Page index from the last pager callback, starting at 0; updateArrows compares the new index
     * against it before it is overwritten.
     */
    private int currentIndex = 0;
    private Image bottomBg;
    private Label pageLabel;
    private BasePage2 context;
    private LoadingView loadingView;
    private Label emptyLabel;

    public StagePhotoCarousel(BasePage2 basePage2) {
        super(basePage2);
        c_(1280, 720);
        context=basePage2;
        background= ViewFactory.createResourceActor(getResources(), R.drawable.media_stagephoto_bg);
        background.c_(1280, 720);
        c(background);
        photoPager=new GridView(getResources());
        // This object is registered as both pager listeners, so pager events arrive in this
        // class's ChildAddListener and TouchListener methods.
        photoPager.setItemSelectListener(this);
        photoPager.setTargetScroll(0.0f);
        photoPager.c_(1280, 720);
        photoPager.setOrientation( 1);
        photoPager.setScrollListener(this);
        photoPager.setColumnCount( 1);
        photoPager.setSpacingAfter(1280.0f);
        photoPager.setSpacingBefore(1280.0f);
        c(photoPager);

        leftArrow=new StagePhotoItem(context, R.drawable.media_stagephoto_left_normal, R.drawable.media_stagephoto_left_press);
        leftArrow.a_(0, 298);
        leftArrow.setClickListener(new LeftArrowListener(this));
        c(leftArrow);

        rightArrow=new StagePhotoItem(context,R.drawable.media_stagephoto_right_normal,R.drawable.media_stagephoto_right_press);
        rightArrow.a_(1188,298);
        rightArrow.setClickListener(new RightArrowListener(this));
        c(rightArrow);

        bottomBg=ViewFactory.createResourceActor(getResources(),R.drawable.media_stagephoto_bottom_bg);
        bottomBg.c_(222, 57);
        bottomBg.a_(529, 0);
        c(bottomBg);

        pageLabel=new Label(getResources());
        pageLabel.a_(529, 0);
        pageLabel.c_(222,57);
        pageLabel.setAlignFlags( 1);
        // Shows "0/0" until the first pager callback writes a real position.
        pageLabel.setText((CharSequence) ("0"+"/"+"0"));
        c(pageLabel);

        loadingView=new LoadingView(getResources());
        loadingView.a_(283, 300);
        loadingView.a_(false);
        c(loadingView);

        emptyLabel=new Label(getResources(),"暂无剧照");
        emptyLabel.a_(191, 300);
        emptyLabel.c_(305, 30);
        emptyLabel.setFocusable(false);
        emptyLabel.setAlignFlags( 1);
        emptyLabel.a_(false);
        c(emptyLabel);
    }

    // Gives the arrow listeners access to the private page scroll.
    static void scrollPageOf(StagePhotoCarousel carousel, boolean isRight) {
        carousel.scrollPage(isRight);
    }

    /**
     * Shows the direction of movement: an index above currentIndex2 presses the right arrow, one
     * below presses the left, and an equal one presses neither. The edge checks run afterwards and
     * override this: index 0 gives the left arrow a_(false) and presses the right, and the last
     * index gives the right arrow a_(false) and presses the left. With one photo both edge checks
     * fire, ending with both arrows pressed.
     */
    private void updateArrows(int index, int currentIndex2) {
        if (index > currentIndex2) {
            this.leftArrow.setPressed(false);
            this.rightArrow.setPressed(true);
        } else if(index== currentIndex2) {
            this.leftArrow.setPressed(false);
            this.rightArrow.setPressed(false);
        } else{
            this.leftArrow.setPressed(true);
            this.rightArrow.setPressed(false);
        }
        if(index==0){
            this.leftArrow.a_(false);
            this.rightArrow.setPressed(true);
        }else{
            this.leftArrow.a_(true);
        }
        if(photoUrls!=null&&index==photoUrls.size()-1){
            this.rightArrow.a_(false);
            this.leftArrow.setPressed(true);
        }else{
            this.rightArrow.a_(true);
        }
    }
    /**
     * Adds or subtracts one page width from the first visible item's getX(). For example, getX() of -300
     * gives scrollBy(980) to the right or scrollBy(-1580) to the left. A missing item counts as 0.
     */
    private void scrollPage(boolean isRight) {
        int first = this.photoPager.getFirstVisibleIndex();
        float start=0;
        if(this.photoPager.getItem(first)!=null){
            start=this.photoPager.getItem(first).getX();
        }
        if (isRight) {
            this.photoPager.scrollBy(start+1280.0f, 0.2f);
        } else {
            this.photoPager.scrollBy(start+-1280.0f, 0.2f);
        }
    }

    @Override
    public void onTouchDown(float x, float y) {
    }
    /**
     * A null or empty list is ignored and any earlier photos stay; otherwise a fresh adapter
     * replaces the pager's adapter on each call.
     */
    public void setPhotos(List<String> urls) {
        if(urls!=null&&urls.size()>0){
            this.photoUrls=urls;
            adapter=new StringListAdapter(getResources());
            adapter.setItems(photoUrls);
            this.photoPager.setAdapter(adapter);
        }
    }
    /**
     * Hit-tests the edge bands for y 298 to 422. x 1 to 191 scrolls left and x 1089 to 1279
     * scrolls right, each only if that arrow's isVisible() holds. Returns true only when a scroll was
     * started.
     */
    public boolean handleTouch(int x, int y, int pointer, int type) {
        // Points outside the left band fall through to the right band test; for example x 1100, y
        // 300 scrolls right when the right arrow is visible.
        if (x <= 0||x>=192||y < 298||y>422) {
            if (x>1088&&x<1280&&y>=298&&y<=422&&this.rightArrow.isVisible()){
                scrollPage(true);
            }else{
                return false;
            }
        } else if(this.leftArrow.isVisible()){
            scrollPage(false);
        } else{
            return false;
        }
        return true;
    }

    @Override
    public void onChildAdded(int position, com.badlogic.gdx.a.a.Actor view) {
        // currentIndex still holds the previous page here, which updateArrows needs to pick a
        // direction. The label is 1-based: position 0 of 5 photos shows "1/5".
        updateArrows(position,this.currentIndex);
        pageLabel.setText((CharSequence) (String.valueOf(position+1)+"/"+photoUrls.size()));
        currentIndex=position;
    }

    @Override
    public void onTouchDrag(float argPosX, float argPosY) {
        // The first visible index is used unless its item's getX() plus 1280 is below 50. Then the
        // last visible index is used; for example, getX() of -1250 gives 30.
        int firstVisibleIndex=this.photoPager.getFirstVisibleIndex();
        int lastVisibleIndex=this.photoPager.getLastVisibleIndex();
        com.badlogic.gdx.a.a.Actor item=this.photoPager.getItem(firstVisibleIndex);
        int showPage=lastVisibleIndex;
        // A null first item also falls back to the last visible index.
        if(item!=null&&!((item.getX()+1280.0f)<50.0f)){
            showPage=firstVisibleIndex;
        }
        updateArrows(showPage,this.currentIndex);
        pageLabel.setText((CharSequence) (String.valueOf(showPage+1)+"/"+photoUrls.size()));
        currentIndex=showPage;
    }

    @Override
    public void onTouchUp(float x, float y) {
    }

    public void selectPage(int position){
        this.photoPager.selectItemSilently(position,true);
    }

    public void setLoadingVisible(boolean isLoading) {
        if(loadingView!=null){
            loadingView.a_(isLoading);
        }
    }
    public void setEmptyVisible(boolean isEmpty) {
        if(emptyLabel!=null){
            emptyLabel.a_(isEmpty);
        }
    }
}
