/*
 * Abstract base for the user-center detail pages. It builds a header, a loading indicator and an
 * empty-data label and image, and most of its setters delegate to the header. Setters that change
 * the empty or login state post runnables to the libGDX render thread, where those runnables read
 * the package-private emptyLabel, emptyImage and count fields. Subclasses supply onEdgeLeft, which
 * keyDown calls when left navigation finds no focus target.
 */
package com.prirofen.tuzi3.page.usercenter.detail;

import android.view.KeyEvent;
import com.badlogic.gdx.a.a.b.Image;
import com.badlogic.gdx.a.a.b.Label;
import com.badlogic.gdx.a.a.Group;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.gdx.FocusFinder;
import com.prirofen.tuzi3.widgets.LoadingView;

public abstract class UserCenterPage2 extends Group {

	protected UserCenterHeader header;
	Label emptyLabel;
	Image emptyImage;
	/**
	 * Used as the drawable resource id for emptyImage. It is read by EmptyStateRunnable,
	 * MessageRunnable and setEmptyView, and written only by setCount.
	 */
	int count;
	private LoadingView loadingIndicator;
    /**
     * When false, setHeaderVisible leaves the favourites button alone.
     */
    private boolean autoShowHeader = true;
	protected BasePage2 screen;
	public UserCenterPage2(BasePage2 screen) {
		super(screen);
		// Must be assigned before initViews, because initViews passes screen to the header.
		this.screen = screen;
		c_(904, 720);
		// initViews is public and overridable, and an override runs from here, before any subclass
		// field initializers.
		initViews();
	}

	

	@Override
	public void P() {
		super.P();
	}
	
	public void setHeaderCount(final int totalCount,final String updateCount){
		if(header!=null){
			header.setCountText(totalCount,updateCount);
		}
	}
	
	public void setHeaderListener(HeaderActionListener listener){
		if(header!=null){
			header.setListener(listener);
		}
	}
	
	public void showEmptyMessage(boolean visible,String message){
		// Queued to the render thread, so the change has not been applied yet when this method
		// returns.
		com.badlogic.gdx.Gdx.app.postRunnable(new MessageRunnable(this, visible, message));
	}
	
	public void showEmptyMessageWithCount(boolean visible,String message,int count){
		com.badlogic.gdx.Gdx.app.postRunnable(new MessageCountRunnable(this, visible, message, count));
	}
	
	public void initViews(){
		//导航栏
		header = new UserCenterHeader(screen);
		header.a_(-82, 639);
		c(header);
		
		loadingIndicator = new LoadingView(getResources());
		loadingIndicator.a_(false);
		c(loadingIndicator);
		
		//空数据时的提示控件
		emptyLabel = new Label(getResources(),"暂无数据");
		emptyLabel.a_(0, 193);
		emptyLabel.c_(904, 30);
		emptyLabel.setFocusable(false);
		emptyLabel.setAlignFlags(1);
		emptyLabel.a_(false);
		emptyLabel.setAlpha(0.4f);
		c(emptyLabel);
		
		//空数据时的提示控件
		emptyImage = new Image(getResources());
		emptyImage.c_(232, 232);
		emptyImage.a_(false);
		emptyImage.a_(332, 243);
		c(emptyImage);
	}
	
	public abstract void onEdgeLeft();

	/**
	 * Shows or hides the loading indicator.
	 */
	public void setLoading(boolean visible) {
		loadingIndicator.a_(visible);
	}

	public void showLoading(boolean visible) {
		setLoading(visible);
	}

	/**
	 * Shows or hides the header bar as a whole; the views call it when the login state changes.
	 */
	public void showContent(boolean visible) {
		if (header != null) {
			header.setVisible(visible);
		}
	}

	@Override
	public boolean keyDown(int keyCode) {
		if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			// A null next-focus result marks the left edge of the page: the key is consumed and
			// onEdgeLeft takes over.
			if (FocusFinder.findNextFocus(getFocusContainer().getActor(), FocusFinder.FOCUS_LEFT, this) == null) {
				onEdgeLeft();
				return true;
			}
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
        {
            if (FocusFinder.findNextFocus(getFocusContainer().getActor(), FocusFinder.FOCUS_DOWN, this) == null) {
                // Down with no target below is consumed here, so super.keyDown never receives it.
                return true;
            }
        }
		return super.keyDown(keyCode);
	}
	
	/**
	 * 设置登陆状态
	 */
	public void setLoggedIn(boolean isLogged) {
		com.badlogic.gdx.Gdx.app.postRunnable(new LoginStateRunnable(this, isLogged));
		
	}
	
	public void setHeaderVisible(boolean visible){
		if(header != null){
			
			// UserCenterHeader overrides a_, so this call reaches only countLabel.
			header.a_(visible);
			if(autoShowHeader)
			header.setFavoriteVisible(visible);
		}
	}
	
	public void setCount(int count){
		this.count=count;
		// The value is applied to the image immediately as well as stored, so the image changes
		// without waiting for an empty-state call.
		emptyImage.setResourceId(count);
	}
	
	public void setHeaderTitle(String title){
		if(header!=null){
			header.setFavoriteText(title);
		}
	}
	
	public void setEmptyVisible(final boolean visible){
		com.badlogic.gdx.Gdx.app.postRunnable(new EmptyStateRunnable(this, visible));
	}
	
	public void setHeaderButtonVisible(boolean visible){
		if(header!=null){
			header.setArrowVisible(visible);
		}
	}
	
	public void setEmptyView(boolean visible){
		// Runs immediately on the calling thread, unlike setEmptyVisible, and leaves the header
		// background unchanged.
		if(emptyLabel != null){
			emptyLabel.a_(visible);
			emptyLabel.setText((CharSequence) "暂无数据");
		}
		if(emptyImage != null){
			emptyImage.setResourceId(count);
			emptyImage.a_(visible);
		}
	}
	
	public void setAutoShowHeader(boolean auto){
		this.autoShowHeader = auto;
	}
	
	public void setHeaderBackground(boolean visible){
		if(header != null){
			header.setBackgroundVisible(visible);
		}
	}
	
	public void setHeaderInfoVisible(boolean visible){
		if(header != null){
			// Unlike setHeaderVisible, this ignores autoShowHeader.
			header.setFavoriteVisible(visible);
		}
	}
	
	public void setHeaderRightVisible(boolean visible){
		if(header != null){
			header.setRightLabelVisible(visible);
		}
	}
	
	public void setHeaderCountVisible(boolean visible){
		if(header != null){
			header.setCountVisible(visible);
		}
	}
}
