/*
 * Builds an on-screen player menu as a row of up to five columns: language track, screen scale,
 * definition, video source and episode selection. Each column is a TvPlayerBarLayout header
 * sitting over a hidden list panel. Callers fill the lists through the set...Adapter methods, set
 * header text through the set...BarName methods and register per-list click listeners. They show
 * or hide columns through the setTvPlayerRootViewIf... methods, which also record each shown
 * column's bar-icon id in a slot field that dispatchKeyEvent reads on every key-down to make left
 * and right focus wrap between the outermost lists. The bars share currentFocusView so that only
 * one column's list panel and focus frame are visible at a time.
 */
package com.prirofen.tvplayer.v320;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.prirofen.lib.log.Logger;
import com.prirofen.tuzi3.R;
import com.prirofen.tvplayer.base.common.Size;
import com.prirofen.tvplayer.controller.FenjiAdapter;
import com.prirofen.tvplayer.controller.RatioAdapter;
import com.prirofen.tvplayer.controller.SourceAdapter;
import com.prirofen.tvplayer.ui.FenjiItem;
import com.prirofen.tvplayer.ui.FenjiListView;
import com.prirofen.tvplayer.ui.RatioItem;
import com.prirofen.tvplayer.ui.RatioListView;
import com.prirofen.tvplayer.ui.SourceItem;
import com.prirofen.tvplayer.ui.SourceListView;
import com.prirofen.tvplayer.ui.TuziPlayerTextView;

/**
 * The root is the single click, item-click and item-selected listener for all bars and lists, and
 * tells them apart by comparing the source view with its own fields.
 */
public class TvPlayerRootView extends FrameLayout implements View.OnClickListener,OnItemClickListener,OnItemSelectedListener{
	private RelativeLayout totalView;
	private RelativeLayout.LayoutParams mainViewLp;
	private RelativeLayout.LayoutParams leftEmptyBarLp;
	private LinearLayout.LayoutParams screenScaleLayoutLp;
	private LinearLayout.LayoutParams selectLayoutLp;
	
	private FrameLayout.LayoutParams focusImgLp;
    private RelativeLayout.LayoutParams screenScaleBarLp;
    private RelativeLayout.LayoutParams selectBarLp;
	private RelativeLayout.LayoutParams screenScaleListLp;
	private RelativeLayout.LayoutParams screenScaleBgLp;
	
	private RelativeLayout.LayoutParams selectListLp;
	private RelativeLayout.LayoutParams selectBgLp;
	private FrameLayout.LayoutParams totalViewLp;
	private FrameLayout.LayoutParams backgroundLayoutLp;
	private LinearLayout mainView;
	private RelativeLayout backgroundLayout;
	private RelativeLayout languageMainLayout;
	private RelativeLayout screenScaleMainLayout;
	private RelativeLayout definisionMainLayout;
	private RelativeLayout videoSourceMainLayout;
	private RelativeLayout selectMainLayout;
	
	private ImageView leftEmptyBar;
	
	private RelativeLayout screenScaleLayout;
	private RelativeLayout definisionLayout;
	private RelativeLayout videoSourceLayout;
	private RelativeLayout selectLayout;
	private RelativeLayout languageLayout;
	RatioListView screenScaleListView;
	RatioListView definisionListView;
	SourceListView videoSourceListView;
	FenjiListView selectListView;
	RatioListView languageListView;
	
	private TvPlayerBarLayout screenScaleBar;
	private TvPlayerBarLayout definisionBar;
	private TvPlayerBarLayout videoSourceBar;
	private TvPlayerBarLayout selectBar;
	private TvPlayerBarLayout languageBar;
	
	ImageView screenScaleImgBg;
	ImageView definisionImgBg;
	ImageView videoSourceImgBg;
	ImageView selectImgBg;
	ImageView languageImgBg;
	
    RelativeLayout currentListLayout;
    /**
     * Bar whose list panel and focus frame are currently shown; TvPlayerBarLayout.onFocusChange
     * hides the old one's panel and frame before replacing it, so at most one column is open at a
     * time.
     */
    TvPlayerBarLayout currentFocusView;
    
    /**
     * View ids given to each bar's icon in initView; list views use them as next-focus targets.
     * Each must stay distinct from the others and from 0, because a slot value of 0 means the
     * column is hidden.
     */
    int screenScaleId = 0x31;
	int definisionId = 0x34;
	int videoSourceId = 0x33;
	int selectId = 0x32;
	private AdapterView.OnItemClickListener screenScaleItemClickListener;
	private AdapterView.OnItemClickListener definisionItemClickListener;
	private AdapterView.OnItemClickListener videoSourceItemClickListener;
	private AdapterView.OnItemClickListener selectItemClickListener;
//	语言轨道
	int languageId = 0x35;
	private AdapterView.OnItemClickListener languageItemClickListener;
	boolean ifMovie = false;
	boolean mHasLanguage = false;
    /**
     * Last row view selected in each list, kept so onItemSelected can dim it when the selection
     * moves; each starts null and is set on the first selection.
     */
    View screenScaleSelectItem;
    View definisionSelectItme;
    View videoSourceSelectItem;
    View selectSelectItem;
    View languageSelectItem;
    /**
     * Optional callback; when set, it gets the current time in milliseconds on every list
     * selection change and on every normal bar focus gain.
     */
    DismissSecondMenuViewInterface mDismissSecondMenuViewInterface;
//    记录首尾列表，用于设置左右键的焦点循环
    int oneListId  = 0;
    /**
     * With oneListId above, these five slots hold the bar-icon id of each column in left-to-right
     * order (language, scale, definition, source, selection) when the column is shown, or 0 when
     * it is hidden; dispatchKeyEvent reads them on every key-down.
     */
    int twoListId  = 0;
    int threeListId = 0;
    int fourListId  = 0;
    int fiveListId = 0;
    /**
     * Id and list of the leftmost shown column as found by the last key-down; its list's left key
     * is linked to the rightmost column.
     */
    int firstListId = 0;
    ListView firstListView;
    /**
     * Id and list of the rightmost shown column; its list's right key is linked back to the
     * leftmost column, and onWindowFocusChanged uses it to pick the bar that takes focus.
     */
    int endListLd  = 0;
    ListView endListView;
    boolean ifDoLanguage = false;
    boolean ifDoScreenScale = false;
    boolean ifDoDefinision = false;
    boolean ifDoVideoSource = false;
    boolean ifDoSelect = false;
    /**
     * Becomes true once any wrap-around link has been applied; from then on, a list that stops
     * being first or last has its old link overwritten before the new one is set.
     */
    boolean ifSetListViewNextFocus = false;
    /**
     * Set when a video-source row is clicked and cleared by the next bar focus gain, which then
     * returns focus to the clicked row instead of switching menus; while set, it also makes
     * setVideoSourceBarName reselect the row.
     */
    boolean ifSourceListItemClick = false;
    /**
     * Adapter position of the last clicked video-source row, later turned into a child index by
     * subtracting the first visible position.
     */
    int sourceClickPosition = 0;
	/**
	 * Layout params must exist before initView, which passes them to addView, so these two calls
	 * keep this order.
	 */
	public TvPlayerRootView(Context context) {
		super(context);
		setBackgroundResource(R.drawable.tvplayer_transparent_bg);
        initLayoutParams();
        initView();
	}
	/**
	 * Every size goes through Size.$().w or h, with the whole menu spanning w(1280) by h(720).
	 * Middle columns are w(232) wide and the selection column w(352), each with an h(120) bar over
	 * an h(600) list.
	 */
	private void initLayoutParams(){
		totalViewLp = new FrameLayout.LayoutParams(Size.$().w(1280), Size.$().h(720));
		mainViewLp = new RelativeLayout.LayoutParams(Size.$().w(1280), Size.$().h(720));
		backgroundLayoutLp = new FrameLayout.LayoutParams(Size.$().w(1280), Size.$().h(720));
		
		// A strip as wide as the screen and as tall as the bars, drawn across the top behind the
		// bar row.
		leftEmptyBarLp = new RelativeLayout.LayoutParams(Size.$().getScreenWidth(), Size.$().h(120));
		screenScaleLayoutLp = new LinearLayout.LayoutParams(Size.$().w(232), Size.$().h(720));
		selectLayoutLp = new LinearLayout.LayoutParams(Size.$().w(352), Size.$().h(720));
		
		
        focusImgLp = new FrameLayout.LayoutParams(Size.$().w(232), Size.$().h(120));
        focusImgLp.gravity = Gravity.RIGHT;
        focusImgLp.topMargin = Size.$().h(100);
        focusImgLp.leftMargin = Size.$().w(1044);
		
		screenScaleBarLp = new RelativeLayout.LayoutParams(Size.$().w(232), Size.$().h(120));
		selectBarLp = new RelativeLayout.LayoutParams(Size.$().w(352), Size.$().h(120));
		screenScaleBarLp = new RelativeLayout.LayoutParams(Size.$().w(232), Size.$().h(120));
		selectBarLp = new RelativeLayout.LayoutParams(Size.$().w(352), Size.$().h(120));
		
		// The list starts h(120) from the top of its panel so it sits just below the bar, while
		// the background image spans the full h(720) behind both.
		screenScaleListLp = new RelativeLayout.LayoutParams(Size.$().w(232), Size.$().h(600));
		screenScaleListLp.topMargin = Size.$().h(120);
		screenScaleBgLp = new RelativeLayout.LayoutParams(Size.$().w(232), Size.$().h(720));
		
		selectListLp = new RelativeLayout.LayoutParams(Size.$().w(352), Size.$().h(600));
		selectListLp.topMargin = Size.$().h(120);
		selectBgLp = new RelativeLayout.LayoutParams(Size.$().w(352), Size.$().h(720));
	}
	
	/**
	 * Creates the whole view tree, hides every list panel and then applies the default column set.
	 * The Build check keeps setAlpha calls off devices below API 11, where the method does not
	 * exist.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void initView(){
		totalView = new RelativeLayout(getContext());
		mainView = new LinearLayout(getContext());
		// Columns are packed against the right edge, so hiding a column with GONE shifts the ones
		// to its left rightward instead of leaving a gap.
		mainView.setGravity(Gravity.RIGHT);
		backgroundLayout = new RelativeLayout(getContext());
		backgroundLayout.setBackgroundResource(R.color.transparent);
		// Only the background layer is made 70 percent opaque; totalView is a separate sibling, so
		// bars and lists keep full opacity.
		if (Build.VERSION.SDK_INT >= 11)
			backgroundLayout.setAlpha(0.70f);
        leftEmptyBar = new ImageView(getContext());
        leftEmptyBar.setFocusable(false);
        leftEmptyBar.setBackgroundResource(R.drawable.tv_player_left_empty_big_bar);
        //屏幕比例
        screenScaleMainLayout = new RelativeLayout(getContext());
        //清晰度
        definisionMainLayout = new RelativeLayout(getContext());
        //视频源
        videoSourceMainLayout = new RelativeLayout(getContext());
        // 选集
        selectMainLayout = new RelativeLayout(getContext());
        // 语言轨道
        languageMainLayout = new RelativeLayout(getContext());
        //屏幕比例
        screenScaleImgBg = new ImageView(getContext());
        screenScaleImgBg.setBackgroundResource(R.drawable.tvplayer_middle_list_bg);
        //清晰度
        definisionImgBg = new ImageView(getContext());
        definisionImgBg.setBackgroundResource(R.drawable.tvplayer_middle_list_bg);
        //视频源
        videoSourceImgBg = new ImageView(getContext());
        videoSourceImgBg.setBackgroundResource(R.drawable.tvplayer_middle_list_bg);
        // 选集
        selectImgBg = new ImageView(getContext());
        selectImgBg.setBackgroundResource(R.drawable.tvplayer_right_list_bg);
        // 语言轨道
        languageImgBg = new ImageView(getContext());
        languageImgBg.setBackgroundResource(R.drawable.tvplayer_middle_list_bg);
        // 屏幕比例
        screenScaleLayout = new RelativeLayout(getContext());
        // 清晰度
        definisionLayout = new RelativeLayout(getContext());
        // 视频源
        videoSourceLayout = new RelativeLayout(getContext());
        // 选集
        selectLayout = new RelativeLayout(getContext());
        // 语言轨道
        languageLayout = new RelativeLayout(getContext());
        // 屏幕比例
        screenScaleListView = new RatioListView(getContext());
        // 清晰度
        definisionListView = new RatioListView(getContext());
        // 视频源
        videoSourceListView = new SourceListView(getContext());
        // 选集
        selectListView = new FenjiListView(getContext());
        // 语言轨道
        languageListView = new RatioListView(getContext());
        //添加监听，屏幕比例
        screenScaleListView.setOnItemClickListener(this);
        //添加监听，清晰度
        definisionListView.setOnItemClickListener(this);
        //添加监听，视频源
        videoSourceListView.setOnItemClickListener(this);
        //添加监听，选集
        selectListView.setOnItemClickListener(this);
        //添加监听，语言轨道
        languageListView.setOnItemClickListener(this);
        //        为屏幕比例添加监听
        screenScaleListView.setOnItemSelectedListener(this);
//        为清晰度添加监听
        definisionListView.setOnItemSelectedListener(this);
//        为视频源添加监听
        videoSourceListView.setOnItemSelectedListener(this);
//        为选集添加监听
        selectListView.setOnItemSelectedListener(this);
//        为语言轨道添加监听
        languageListView.setOnItemSelectedListener(this);
        //视频源列表按左键时焦点移到清晰度
        videoSourceListView.setNextFocusLeftId(definisionId);
        // 屏幕比例
		screenScaleBar = new TvPlayerBarLayout(getContext(), R.drawable.tv_player_middle_small_bar);
		//添加监听，屏幕比例
		screenScaleBar.setOnClickListener(this);
		//设置list
		screenScaleBar.setListLayout(screenScaleLayout);
		//设置listview
		screenScaleBar.setListView(screenScaleListView);
		//设置图标
		screenScaleBar.setBarIcon(R.drawable.tvplayer_upbar_icon_normal, R.drawable.tvplayer_upbar_icon_normal);
		// The icon, not the bar layout, is the focusable view, so the id that list next-focus
		// links point at is set on the icon.
		screenScaleBar.getBarIcon().setId(screenScaleId);

		// 清晰度
		definisionBar = new TvPlayerBarLayout(getContext(), R.drawable.tv_player_middle_small_bar);
		//设置list
		definisionBar.setListLayout(definisionLayout);
		//设置listview
		definisionBar.setListView(definisionListView);
		//设置图标
		definisionBar.setBarIcon(R.drawable.tvplayer_upbar_icon_normal, R.drawable.tvplayer_upbar_icon_normal);
		definisionBar.getBarIcon().setId(definisionId);
		//添加监听，清晰度
		definisionBar.setOnClickListener(this);
		// 视频源
		videoSourceBar = new TvPlayerBarLayout(getContext(), R.drawable.tv_player_middle_small_bar);
		//设置list
		videoSourceBar.setListLayout(videoSourceLayout);
		//设置listview
		videoSourceBar.setListView(videoSourceListView);
//		设置图标
		videoSourceBar.getBarIcon().setId(videoSourceId);
		videoSourceBar.setBarIcon(R.drawable.tvplayer_upbar_icon_normal, R.drawable.tvplayer_upbar_icon_normal);
		//添加监听，视频源
		videoSourceBar.setOnClickListener(this);
		// 选集
		selectBar = new TvPlayerBarLayout(getContext(), R.drawable.tv_player_right_large_bar);
		//设置list
		selectBar.setListLayout(selectLayout);
		//设置listview
		selectBar.setListView(selectListView);
		//设置图标
		selectBar.getBarIcon().setId(selectId);
		selectBar.setBarIcon(R.drawable.tvplayer_upbar_right_normal, R.drawable.tvplayer_upbar_right_normal);
		// Only the selection bar gets a fixed name from resources here; the other bars are named
		// later through their set...BarName methods.
		selectBar.setBarName(getResources().getString(R.string.player_selection));
		selectBar.setOnClickListener(this);
		//语言轨道

		languageBar = new TvPlayerBarLayout(getContext(), R.drawable.tv_player_middle_small_bar);
		//设置list
		languageBar.setListLayout(languageLayout);
		//设置listview
		languageBar.setListView(languageListView);
//		设置图标
		languageBar.getBarIcon().setId(languageId);
		languageBar.setBarIcon(R.drawable.tvplayer_upbar_icon_normal, R.drawable.tvplayer_upbar_icon_normal);
		languageBar.setOnClickListener(this);
		
		// List panels start hidden and are shown only when their bar is clicked or gains focus.
		screenScaleLayout.setVisibility(View.INVISIBLE);
		definisionLayout.setVisibility(View.INVISIBLE);
		videoSourceLayout.setVisibility(View.INVISIBLE);
		selectLayout.setVisibility(View.INVISIBLE);
		languageLayout.setVisibility(View.INVISIBLE);
		
		// Each panel gets its background image first and its list second, so the list is drawn on
		// top of the image.
		screenScaleLayout.addView(screenScaleImgBg, screenScaleBgLp);
		screenScaleLayout.addView(screenScaleListView, screenScaleListLp);
		
		definisionLayout.addView(definisionImgBg, screenScaleBgLp);
		definisionLayout.addView(definisionListView, screenScaleListLp);
		
		videoSourceLayout.addView(videoSourceImgBg, screenScaleBgLp);
		videoSourceLayout.addView(videoSourceListView, screenScaleListLp);
		
		selectLayout.addView(selectImgBg, selectBgLp);
		selectLayout.addView(selectListView, selectListLp);
		
		languageLayout.addView(languageImgBg, screenScaleBgLp);
		languageLayout.addView(languageListView, screenScaleListLp);
		
		// Inside each column the full-height panel is added before the bar, so the bar is drawn
		// above the panel's top h(120) area.
		screenScaleMainLayout.addView(screenScaleLayout, screenScaleBgLp);
		screenScaleMainLayout.addView(screenScaleBar, screenScaleBarLp);
		
		definisionMainLayout.addView(definisionLayout, screenScaleBgLp);
		definisionMainLayout.addView(definisionBar, screenScaleBarLp);
		
		videoSourceMainLayout.addView(videoSourceLayout, screenScaleBgLp);
		videoSourceMainLayout.addView(videoSourceBar, screenScaleBarLp);
		
		selectMainLayout.addView(selectLayout, selectBgLp);
		selectMainLayout.addView(selectBar, selectBarLp);
		
		languageMainLayout.addView(languageLayout, screenScaleBgLp);
		languageMainLayout.addView(languageBar, screenScaleBarLp);
		
    	// This add order fixes the left-to-right column order that the slot fields and
    	// dispatchKeyEvent assume.
    	mainView.addView(languageMainLayout, screenScaleLayoutLp);
		mainView.addView(screenScaleMainLayout, screenScaleLayoutLp);
		mainView.addView(definisionMainLayout, screenScaleLayoutLp);
		mainView.addView(videoSourceMainLayout, screenScaleLayoutLp);
		mainView.addView(selectMainLayout, selectLayoutLp);
        
    	totalView.addView(leftEmptyBar, leftEmptyBarLp);
    	totalView.addView(mainView, mainViewLp);
       
        // The dim background layer is added before totalView so it is drawn underneath it.
        addView(backgroundLayout, backgroundLayoutLp);
		addView(totalView, totalViewLp);
		//默认布局
		setTvPlayerRootViewIfHasLanguage(true);
		setTvPlayerRootViewIfHasScreenScale(true);
		setTvPlayerRootViewIfHasDefinision(true);
		setTvPlayerRootViewIfHasVideoSource(true);
		// Passing true means a movie, which hides the episode selection column and sets its slot
		// to 0.
		setTvPlayerRootViewIfMovie(true);
	}
	/**
	 * Rebuilds the wrap-around focus links before each key-down is dispatched, so they follow the
	 * current set of shown columns. With the defaults (selection hidden), the first list is the
	 * language list and the end list is the video-source list. Left in the language list then
	 * targets the view with videoSourceId, and right in the video-source list targets the view
	 * with languageId.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if(event.getAction() == KeyEvent.ACTION_DOWN){
			Logger.debug("tvplayer.log", "player root view dispatchKeyEvent...keycode:" + event.getKeyCode());
			// The first shown slot in left-to-right order becomes the first list; a hidden
			// column's slot is 0 and never matches its id.
			if(oneListId == languageId){
				Logger.debug("tvplayer.log", "player root view dispatchKeyEvent................1");
//		    	设置爱你下次当前的列表不能寻找邻居
				if(firstListView != null && ifSetListViewNextFocus){
					Logger.debug("tvplayer.log", "player root view dispatchKeyEvent................1.1");
					// The old first list's left link is set to id 0 before firstListView changes,
					// so a column that is no longer leftmost stops pointing at the end column.
					firstListView.setNextFocusLeftId(0);
				}
				firstListId  = oneListId;
				firstListView = languageListView;
			}else if(twoListId == screenScaleId){
				Logger.debug("tvplayer.log", "player root view dispatchKeyEvent................2");
//		    	设置爱你下次当前的列表不能寻找邻居
				if(firstListView != null && ifSetListViewNextFocus){
					Logger.debug("tvplayer.log", "player root view dispatchKeyEvent................2.1");
					firstListView.setNextFocusLeftId(0);
				}
				firstListId  = twoListId;
				firstListView = screenScaleListView;
			}else if(threeListId == definisionId){
				Logger.debug("tvplayer.log", "player root view dispatchKeyEvent................3");
//		    	设置爱你下次当前的列表不能寻找邻居
				if(firstListView != null && ifSetListViewNextFocus){
					Logger.debug("tvplayer.log", "player root view dispatchKeyEvent................3.1");
					firstListView.setNextFocusLeftId(0);
				}
				firstListId  = threeListId;
				firstListView = definisionListView;
			}else if(fourListId == videoSourceId){
				Logger.debug("tvplayer.log", "player root view dispatchKeyEvent................4");
//		    	设置爱你下次当前的列表不能寻找邻居
				if(firstListView != null && ifSetListViewNextFocus){
					Logger.debug("tvplayer.log", "player root view dispatchKeyEvent................4.1");
					firstListView.setNextFocusLeftId(0);
				}
				firstListId  = fourListId;
				firstListView = videoSourceListView;
			}else if(fiveListId == selectId){
				Logger.debug("tvplayer.log", "player root view dispatchKeyEvent................5");
//		    	设置爱你下次当前的列表不能寻找邻居
				if(firstListView != null && ifSetListViewNextFocus){
					Logger.debug("tvplayer.log", "player root view dispatchKeyEvent................5.1");
					firstListView.setNextFocusLeftId(0);
				}
				firstListId = fiveListId;
				firstListView = selectListView;
			}
			// The end list is found by scanning the slots from right to left, the mirror of the
			// search above.
			if(fiveListId == selectId){
				Logger.debug("tvplayer.log", "player root view dispatchKeyEvent................6");
				if(endListView != null && ifSetListViewNextFocus){
					Logger.debug("tvplayer.log", "player root view dispatchKeyEvent................6.1");
					// Before endListView changes, the old end list's right link is overwritten
					// with 10, replacing its link to the first column.
					endListView.setNextFocusRightId(10);
				}
				endListLd = fiveListId;
				endListView = selectListView;
			}else if(fourListId == videoSourceId){
				Logger.debug("tvplayer.log", "player root view dispatchKeyEvent................7");
				if(endListView != null && ifSetListViewNextFocus){
					Logger.debug("tvplayer.log", "player root view dispatchKeyEvent................7.1");
					endListView.setNextFocusRightId(10);
				}
				endListLd = fourListId;
				endListView = videoSourceListView;
			}else if(threeListId == definisionId){
				Logger.debug("tvplayer.log", "player root view dispatchKeyEvent................8");
				if(endListView != null && ifSetListViewNextFocus){
					Logger.debug("tvplayer.log", "player root view dispatchKeyEvent................8.1");
					endListView.setNextFocusRightId(10);
				}
				endListLd = threeListId;
				endListView = definisionListView;
			}else if(twoListId == screenScaleId){
				Logger.debug("tvplayer.log", "player root view dispatchKeyEvent................9");
				if(endListView != null && ifSetListViewNextFocus){
					Logger.debug("tvplayer.log", "player root view dispatchKeyEvent................9.1");
					endListView.setNextFocusRightId(10);
				}
				endListLd = twoListId;
				endListView = screenScaleListView;
			} else if(firstListId == languageId){
				Logger.debug("tvplayer.log", "player root view dispatchKeyEvent................10");
				if(endListView != null && ifSetListViewNextFocus){
					Logger.debug("tvplayer.log", "player root view dispatchKeyEvent................10.1");
					endListView.setNextFocusRightId(10);
				}
				endListLd = firstListId;
				endListView = languageListView;
			}
			
			// Applies the links: the first list's left key targets the end bar icon's id and the
			// end list's right key targets the first bar icon's id; a single shown column links to
			// itself on both sides.
			if(firstListView != null){
				Logger.debug("tvplayer.log", "player root view dispatchKeyEvent................11");
				ifSetListViewNextFocus = true;
				firstListView.setNextFocusLeftId(endListLd);
				invalidate();
			}
			if(endListView != null){
				Logger.debug("tvplayer.log", "player root view dispatchKeyEvent................12");
				ifSetListViewNextFocus = true;
				endListView.setNextFocusRightId(firstListId);
				invalidate();
			}
		}
		// The key event always continues to the normal dispatch, so this method never consumes
		// keys.
		return super.dispatchKeyEvent(event);
	}
	public RatioListView getDefinisionListView() {
		return definisionListView;
	}
	public RatioListView getLanguageListView() {
		return languageListView;
	}
	public FenjiListView getSelectListView() {
		return selectListView;
	}
	public SourceListView getVideoSourceListView() {
		return videoSourceListView;
	}
	/**
	 * Opens the clicked bar's list panel and hides the others. A panel that is already GONE is
	 * left alone, since setting it INVISIBLE would make it take up layout space again.
	 */
	@Override
	public void onClick(View v) {
		if(v == screenScaleBar){
			screenScaleLayout.setVisibility(View.VISIBLE);
			if(definisionLayout != null && definisionLayout.getVisibility() != View.GONE){
				definisionLayout.setVisibility(View.INVISIBLE);
			}
			if(videoSourceLayout != null && videoSourceLayout.getVisibility() != View.GONE){
				videoSourceLayout.setVisibility(View.INVISIBLE);
			}
			if(selectLayout != null && selectLayout.getVisibility() != View.GONE){
				selectLayout.setVisibility(View.INVISIBLE);
			}
			if(languageLayout != null && languageLayout.getVisibility() != View.GONE){
				languageLayout.setVisibility(View.INVISIBLE);
			}
		}
		if(v == definisionBar){
			definisionLayout.setVisibility(View.VISIBLE);
			if(screenScaleLayout != null && screenScaleLayout.getVisibility() != View.GONE){
				screenScaleLayout.setVisibility(View.INVISIBLE);
			}
			if(videoSourceLayout != null && videoSourceLayout.getVisibility() != View.GONE){
				videoSourceLayout.setVisibility(View.INVISIBLE);
			}
			if(selectLayout != null && selectLayout.getVisibility() != View.GONE){
				selectLayout.setVisibility(View.INVISIBLE);
			}
			if(languageLayout != null && languageLayout.getVisibility() != View.GONE){
				languageLayout.setVisibility(View.INVISIBLE);
			}
		}
		if(v == videoSourceBar){
			videoSourceLayout.setVisibility(View.VISIBLE);
			if(screenScaleLayout != null && screenScaleLayout.getVisibility() != View.GONE){
				screenScaleLayout.setVisibility(View.INVISIBLE);
			}
			if(definisionLayout != null && definisionLayout.getVisibility() != View.GONE){
				definisionLayout.setVisibility(View.INVISIBLE);
			}
			if(selectLayout != null && selectLayout.getVisibility() != View.GONE){
				selectLayout.setVisibility(View.INVISIBLE);
			}
			if(languageLayout != null && languageLayout.getVisibility() != View.GONE){
				languageLayout.setVisibility(View.INVISIBLE);
			}
		}
		if(v == selectBar){
			selectLayout.setVisibility(View.VISIBLE);
			if(screenScaleLayout != null && screenScaleLayout.getVisibility() != View.GONE){
				screenScaleLayout.setVisibility(View.INVISIBLE);
			}
			if(definisionLayout != null && definisionLayout.getVisibility() != View.GONE){
				definisionLayout.setVisibility(View.INVISIBLE);
			}
			if(videoSourceLayout != null && videoSourceLayout.getVisibility() != View.GONE){
				videoSourceLayout.setVisibility(View.INVISIBLE);
			}
			if(languageLayout != null && languageLayout.getVisibility() != View.GONE){
				languageLayout.setVisibility(View.INVISIBLE);
			}
		}
		// For the language bar the other panels are hidden before the language panel is shown, the
		// reverse of the other branches; the end state is the same.
		if(v == languageBar){
			if(screenScaleLayout != null && screenScaleLayout.getVisibility() != View.GONE){
				screenScaleLayout.setVisibility(View.INVISIBLE);
			}
			if(definisionLayout != null && definisionLayout.getVisibility() != View.GONE){
				definisionLayout.setVisibility(View.INVISIBLE);
			}
			if(videoSourceLayout != null && videoSourceLayout.getVisibility() != View.GONE){
				videoSourceLayout.setVisibility(View.INVISIBLE);
			}
			if(selectLayout != null && selectLayout.getVisibility() != View.GONE){
				selectLayout.setVisibility(View.INVISIBLE);
			}
			languageLayout.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Forwards each click to the listener registered for the list it came from; a list with no
	 * listener ignores clicks.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(parent == screenScaleListView){
			if(screenScaleItemClickListener != null){
				screenScaleItemClickListener.onItemClick(parent, view, position, id);
			}
		}else if(parent == definisionListView){
			if(definisionItemClickListener != null){
				definisionItemClickListener.onItemClick(parent, view, position, id);
			}
		}else if(parent == videoSourceListView){
			if(videoSourceItemClickListener != null){
				// Recorded only when a video-source listener is registered;
				// TvPlayerBarLayout.onFocusChange reads this pair to send focus back to the
				// clicked row.
				ifSourceListItemClick = true;
				sourceClickPosition = position;
				videoSourceItemClickListener.onItemClick(parent, view, position, id);
			}
		}else if(parent == selectListView){
			if(selectItemClickListener != null){
				selectItemClickListener.onItemClick(parent, view, position, id);
			}
		}else if(parent == languageListView){
			if(languageItemClickListener != null){
				languageItemClickListener.onItemClick(parent, view, position, id);
			}
		}
	}
	/**
	 * Besides the adapter, the list view gets the adapter's item list through setListViewList; the
	 * bar's onFocusChange later passes the bar's text to this list's setListViewSelection. The
	 * adapter must not be null, since getList is called on it.
	 */
	public void setDefinisionAdapter(RatioAdapter adapter){
		definisionListView.setAdapter(adapter);
		definisionListView.setListViewList(adapter.getList());
	}
	public void setDefinisionBarName(String name){
		Logger.debug("tvplayer.log", "为清晰度设置默认显示值:" + name);
		definisionBar.setBarName(name);
	}
	public void setDefinisionItemClickListener(
			OnItemClickListener definisionItemClickListener) {
		this.definisionItemClickListener = definisionItemClickListener;
	}
	public void setDismissSecondMenuViewInterface(
			DismissSecondMenuViewInterface mDismissSecondMenuViewInterface) {
		this.mDismissSecondMenuViewInterface = mDismissSecondMenuViewInterface;
	}
	public void setLanguageAdapter(RatioAdapter adapter){
		languageListView.setAdapter(adapter);
		languageListView.setListViewList(adapter.getList());
	}
	public void setLanguageBarName(String name){
		languageBar.setBarName(name);
	}
	public void setLanguageItemClickListener(
			OnItemClickListener languageItemClickListener) {
		this.languageItemClickListener = languageItemClickListener;
	}
	public void setScreenScaleAdapter(RatioAdapter adapter){
		screenScaleListView.setAdapter(adapter);//设置适配器,适配器是一个Item集合
		screenScaleListView.setListViewList(adapter.getList());
	}
	public void setScreenScaleBarName(String name){
		screenScaleBar.setBarName(name);
	}
	public void setScreenScaleItemClickListener(
			OnItemClickListener screenScaleItemClickListener) {
		this.screenScaleItemClickListener = screenScaleItemClickListener;
	}
	/**
	 * Unlike the other adapter setters, no item list is passed here; FenjiListView's
	 * setListViewSelection is called without arguments in onFocusChange.
	 */
	public void setSelectAdapter(FenjiAdapter adapter){
		selectListView.setAdapter(adapter);
		Logger.debug("tvplayer.log", "setSelectAdapter............来了......");
	}
	
	public void setSelectBarName(String name){
		selectBar.setBarName(name);
	}
	
	public void setSelectItemClickListener(
			OnItemClickListener selectItemClickListener) {
		this.selectItemClickListener = selectItemClickListener;
	}
	/**
	 * Shows or hides the definition column and stores definisionId or 0 in its slot, which the
	 * next key-down reads; when shown, focus is requested on its bar icon.
	 */
	public void setTvPlayerRootViewIfHasDefinision(boolean ifHas){
		Logger.debug("tvplayer.log", "setTvPlayerRootViewIfHasDefinision............来了......");
		ifDoDefinision = true;
		if(ifHas){
			definisionMainLayout.setVisibility(View.VISIBLE);
			threeListId = definisionId;
			definisionBar.getBarIcon().requestFocus();
		}else{
			definisionMainLayout.setVisibility(View.GONE);
			threeListId = 0;
		}
	}
	/**
	 * Same pattern for the language column in the first slot, except that showing it does not
	 * request focus.
	 */
	public void setTvPlayerRootViewIfHasLanguage(boolean ifHas){
		Logger.debug("tvplayer.log", "setTvPlayerRootViewIfHasLanguage............来了......");
		ifDoLanguage = true;
		if(ifHas){
			languageMainLayout.setVisibility(View.VISIBLE);
			oneListId = languageId;
		}else{
			languageMainLayout.setVisibility(View.GONE);
			oneListId = 0;
		}
	}
	public void setTvPlayerRootViewIfHasScreenScale(boolean ifHas){
		Logger.debug("tvplayer.log", "setTvPlayerRootViewIfHasScreenScale............来了......");
		ifDoScreenScale = true;
		if(ifHas){
			screenScaleMainLayout.setVisibility(View.VISIBLE);
			twoListId = screenScaleId;
			screenScaleBar.getBarIcon().requestFocus();
		}else{
			twoListId = 0;
			screenScaleMainLayout.setVisibility(View.GONE);
		}
	}
	public void setTvPlayerRootViewIfHasVideoSource(boolean ifHas){
		Logger.debug("tvplayer.log", "setTvPlayerRootViewIfHasVideoSource............来了......");
		ifDoVideoSource = true;
		if(ifHas){
			videoSourceMainLayout.setVisibility(View.VISIBLE);
			fourListId = videoSourceId;
			videoSourceBar.getBarIcon().requestFocus();
		}else{
			videoSourceMainLayout.setVisibility(View.GONE);
			fourListId = 0;
		}
	}
	/**
	 * The flag is inverted compared with the other setters: a movie hides the selection column,
	 * anything else shows it and requests focus on its bar icon.
	 */
	public void setTvPlayerRootViewIfMovie(boolean isMovie){
		Logger.debug("tvplayer.log", "setTvPlayerRootViewIfMovie............来了......");
		ifDoSelect = true;
		if(!isMovie){
			selectMainLayout.setVisibility(View.VISIBLE);
			fiveListId = selectId;
			selectBar.getBarIcon().requestFocus();//能让整个选集获得焦点
		}else{
			selectMainLayout.setVisibility(View.GONE);
			fiveListId = 0;
		}
	}
	/**
	 * Same as the other adapter setters: the adapter supplies the rows and its list goes to
	 * setListViewList.
	 */
	public void setVideoSourceAdapter(SourceAdapter adapter){
		//设置适配器
		videoSourceListView.setAdapter(adapter);
		videoSourceListView.setListViewList(adapter.getList());
		Logger.debug("tvplayer.log", "setVideoSourceAdapter............来了......");
	}
	/**
	 * If a source row was just clicked, the list is reselected by the bar's new text right after
	 * it is set; the flag itself is cleared later by the bar's onFocusChange.
	 */
	public void setVideoSourceBarName(String name){
		videoSourceBar.setBarName(name);
		if(ifSourceListItemClick){
			videoSourceListView.setListViewSelection(videoSourceBar.getBarName().getText().toString());
		}
		
	}
	public void setVideoSourceItemClickListener(
			OnItemClickListener videoSourceItemClickListener) {
		this.videoSourceItemClickListener = videoSourceItemClickListener;
	}
	
	/**
	 * Reports the time to the dismiss callback, then moves the highlight: the previous row's text
	 * goes to alpha 0.5 and the new row's to 1. On the first selection in a list the previous row
	 * is null, so it is set to the new view, which is dimmed and then brightened, ending at full
	 * alpha.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		if(mDismissSecondMenuViewInterface != null){
	         mDismissSecondMenuViewInterface.dismissSecondMenuView(System.currentTimeMillis());
		}
		if(parent == screenScaleListView){
			Logger.warn("tvplayer.log", "TvPlayerRootView->onItemSelect screenScale list view");
			if(screenScaleSelectItem == null){
				screenScaleSelectItem = view;
			}
			if (Build.VERSION.SDK_INT >= 11){
				if(screenScaleSelectItem != null && ((RatioItem)screenScaleSelectItem).getTextView() != null){
					((RatioItem)screenScaleSelectItem).getTextView().setAlpha(0.5f);
				}
			}
			screenScaleSelectItem = view;
			if (Build.VERSION.SDK_INT >= 11){
				if(screenScaleSelectItem != null && ((RatioItem)screenScaleSelectItem).getTextView() != null){
					((RatioItem)screenScaleSelectItem).getTextView().setAlpha(1);
				}
			}

		}else if(parent == definisionListView){
			if(definisionSelectItme == null){
				definisionSelectItme = view;
			}
			if (Build.VERSION.SDK_INT >= 11){
				if(definisionSelectItme != null && ((RatioItem)definisionSelectItme).getTextView() != null){
					((RatioItem)definisionSelectItme).getTextView().setAlpha(0.5f);
				}
			}
			definisionSelectItme = view;
			if (Build.VERSION.SDK_INT >= 11){
				if(definisionSelectItme != null && ((RatioItem)definisionSelectItme).getTextView() != null){
					((RatioItem)definisionSelectItme).getTextView().setAlpha(1);
				}
			}
		}else if(parent == videoSourceListView){
			Logger.warn("tvplayer.log", "TvPlayerRootView->onItemSelect videoSource list view");
			if(videoSourceSelectItem == null){
				videoSourceSelectItem = view;
			}
			if (Build.VERSION.SDK_INT >= 11){
				// Video-source rows are cast to SourceItem, scale, definition and language rows to
				// RatioItem and selection rows to FenjiItem, so each adapter must supply row views
				// of that type or the cast throws.
				if(videoSourceSelectItem != null && ((SourceItem)videoSourceSelectItem).getTextView() != null){
					((SourceItem)videoSourceSelectItem).getTextView().setAlpha(0.5f);
				}
			}
			videoSourceSelectItem = view;
			if (Build.VERSION.SDK_INT >= 11){
				if(videoSourceSelectItem != null && ((SourceItem)videoSourceSelectItem).getTextView() != null){
					((SourceItem)videoSourceSelectItem).getTextView().setAlpha(1);
				}
			}
		}else if(parent == selectListView){
			Logger.warn("tvplayer.log", "TvPlayerRootView->onItemSelect select list view");
			if(selectSelectItem == null){
				selectSelectItem = view;
			}
			Logger.warn("tvplayer.log", "TvPlayerRootView->onItemSelect select list view item1:"+((FenjiItem)selectSelectItem).getTextView());
			if (Build.VERSION.SDK_INT >= 11){
				if(selectSelectItem != null && ((FenjiItem)selectSelectItem).getTextView() != null){
					((FenjiItem)selectSelectItem).getTextView().setAlpha(0.5f);
				}
			}
			selectSelectItem = view;
			Logger.warn("tvplayer.log", "TvPlayerRootView->onItemSelect select list view item2:"+((FenjiItem)selectSelectItem).getTextView());
			if (Build.VERSION.SDK_INT >= 11){
				if(selectSelectItem != null && ((FenjiItem)selectSelectItem).getTextView() != null){
					((FenjiItem)selectSelectItem).getTextView().setAlpha(1);
				}
			}
		}else if(parent == languageListView){
			//语言轨道
			if(languageSelectItem == null){
				languageSelectItem = view;
			}
			if (Build.VERSION.SDK_INT >= 11){
				if(languageSelectItem != null && ((RatioItem)languageSelectItem).getTextView() != null){
					((RatioItem)languageSelectItem).getTextView().setAlpha(0.5f);
				}
			}
			languageSelectItem = view;
			if (Build.VERSION.SDK_INT >= 11){
				if(languageSelectItem != null && ((RatioItem)languageSelectItem).getTextView() != null){
					((RatioItem)languageSelectItem).getTextView().setAlpha(1);
				}
			}
		}
	}
	/**
	 * Clearing the selection changes nothing; the last highlighted row keeps full alpha.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
	/**
	 * On any window focus change, gained or lost, focus goes to the bar icon owning the end list,
	 * found through the tag set in setListView. Before the first key-down endListView is still
	 * null and nothing happens.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if(endListView != null){
			((TvPlayerBarLayout)endListView.getTag()).getBarIcon().requestFocus();
		}
	}
	/**
	 * Callback that receives System.currentTimeMillis() each time the menu sees a selection change
	 * or a normal bar focus gain.
	 */
	public interface DismissSecondMenuViewInterface{
		void dismissSecondMenuView(long currentTime);
	}
	/**
	 * Column header: a full-size focusable icon, a name line h(85) tall across the top, and a
	 * centered focus frame shown only while the bar is current. As an inner class it reads and
	 * writes the root's currentFocusView, ifSourceListItemClick, sourceClickPosition,
	 * videoSourceListView and callback directly.
	 */
	class TvPlayerBarLayout extends RelativeLayout implements View.OnFocusChangeListener{
		private ImageView focusImg;
		private RelativeLayout.LayoutParams focusImgLp;
		private RelativeLayout.LayoutParams barIconLp;
		private ImageView barIcon;
		private TuziPlayerTextView barName;
	    RelativeLayout barNameLayout;
	    private RelativeLayout.LayoutParams barNameLayoutLp;
		private RelativeLayout.LayoutParams barNameLp;
		private RelativeLayout mListLayout;
		ListView  mListView;
	    /**
	     * Resource ids stored by setBarIcon; onFocusChange restores the normal one on the bar that
	     * stops being current.
	     */
	    int mIconNormalId;
	    int mIconFocusId;
		/**
		 * The background resource is the bar's frame image; layout params are built before
		 * initView adds children with them.
		 */
		public TvPlayerBarLayout(Context context, int backgroundResouceId) {
			super(context);
			setBackgroundResource(backgroundResouceId);
			initLayoutParams();
			initView();
		}
		private ImageView getFocusImg() {
			return focusImg;
		}
		
		/**
		 * Returns the list panel layout set by setListLayout, not the ListView itself;
		 * onFocusChange shows, hides and focuses this panel.
		 */
		private RelativeLayout getListView() {
			return mListLayout;
		}
		private void initLayoutParams(){
			// The icon fills the whole bar, so focusing the bar means focusing this icon.
			barIconLp = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			barNameLayoutLp = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, Size.$().h(85));
			barNameLp = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			barNameLp.addRule(RelativeLayout.CENTER_IN_PARENT);
			
	        focusImgLp = new RelativeLayout.LayoutParams(Size.$().w(232), Size.$().h(120));
	        focusImgLp.addRule(RelativeLayout.CENTER_IN_PARENT);
		}
		private void initView(){
			barIcon = new ImageView(getContext());
			// Only the icon is made focusable; the focus frame below is not, so focus does not
			// land on it.
			barIcon.setFocusable(true);
			//添加监听，焦点变化
			barIcon.setOnFocusChangeListener(this);
			
			barNameLayout = new RelativeLayout(getContext());
			barName = new TuziPlayerTextView(getContext());
		    barName.setTextSize(Size.$().t(24));
		    // The name starts dimmed at 0.5 and goes to 1.0 while this bar is current.
		    if (Build.VERSION.SDK_INT >= 11){
		        barName.setAlpha(0.5f);
		    }
			barNameLayout.addView(barName, barNameLp);
		    
			focusImg = new ImageView(getContext());
			focusImg.setBackgroundResource(R.drawable.tvplayer_bar_focus_img);
			focusImg.setVisibility(View.INVISIBLE);
			focusImg.setFocusable(false);
			// Icon first, then name, then frame, so the name and the focus frame are drawn above
			// the icon.
			addView(barIcon, barIconLp);
			addView(barNameLayout, barNameLayoutLp);
	        addView(focusImg, focusImgLp);
		}
		public ImageView getBarIcon() {
			return barIcon;
		}
		public TuziPlayerTextView getBarName() {
			return barName;
		}
		public int getmIconFocusId() {
			return mIconFocusId;
		}
		public int getmIconNormalId() {
			return mIconNormalId;
		}
		/**
		 * Reacts only to gaining focus. Normally it makes this bar current: the previous bar's
		 * icon, name, panel and frame are reset, this bar's are shown, focus moves into this
		 * panel, and the list is asked to select the row matching the bar's text. If a
		 * video-source row was just clicked, it instead clears that flag and puts focus back on
		 * the clicked row.
		 */
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus) {
				Logger.debug("tvplayer.log", "onFocusChange..................");
				if(!ifSourceListItemClick){
					if(mDismissSecondMenuViewInterface != null){
						mDismissSecondMenuViewInterface.dismissSecondMenuView(System.currentTimeMillis());
					}
					Logger.info("tvplayer.log",
							"tv player on onFocusChange focus:" + v);
					// On the first focus gain there is no previous bar, so this bar counts as the
					// previous one and the reset below is skipped.
					if (currentFocusView == null) {
						currentFocusView = this;
					}
					if (currentFocusView != this) {
						currentFocusView.getBarIcon().setBackgroundResource(currentFocusView.getmIconNormalId());
		                if (Build.VERSION.SDK_INT >= 11){
		                    currentFocusView.getBarName().setAlpha(0.5f);
		                }
						currentFocusView.getListView().setVisibility(View.INVISIBLE);
						currentFocusView.getFocusImg().setVisibility(View.INVISIBLE);
					}
	                if (Build.VERSION.SDK_INT >= 11){
	                    getBarName().setAlpha(1.0f);
	                }
					mListLayout.setVisibility(View.VISIBLE);
			        focusImg.setVisibility(View.VISIBLE);
					currentFocusView = this;
					// The panel layout is not focusable itself, so the request passes down to its
					// list, taking focus off the bar icon.
					currentFocusView.getListView().requestFocus();
					// The instanceof chain picks how to sync the row: source and ratio lists get
					// the bar's current text, and the selection list is called with no argument.
					if(mListView != null){
						if(mListView instanceof SourceListView){
							Logger.debug("tvplayer.log", "onFocusChange............1......");
							((SourceListView)mListView).setListViewSelection(getBarName().getText().toString());
						}else if(mListView instanceof RatioListView){
							Logger.debug("tvplayer.log", "onFocusChange............2......");
							((RatioListView)mListView).setListViewSelection(getBarName().getText().toString());
						}else if(mListView instanceof FenjiListView){
							Logger.debug("tvplayer.log", "onFocusChange............3......");
							((FenjiListView)mListView).setListViewSelection();
						}
						
					}
				}else{
					// Pending-click branch: the usual reset, panel switch and dismiss callback are
					// all skipped.
					Logger.debug("tvplayer.log", "onFocusChange............4......");
					ifSourceListItemClick = false;
					if(videoSourceListView != null){
						Logger.debug("tvplayer.log", "onFocusChange............6......");
						videoSourceListView.requestFocus();
						// 点击位置是适配器位置，需换算成可见子项的下标
						View clickedChild = videoSourceListView.getChildAt(
								sourceClickPosition - videoSourceListView.getFirstVisiblePosition());
						// Example: clicked position 7 with first visible position 5 gives child
						// index 2; if the row has scrolled out of view, getChildAt returns null
						// and only the list keeps focus.
						if(clickedChild != null){
							clickedChild.requestFocus();
						}
						
					}
				}

			}
		}
		/**
		 * Stores both icon ids and shows the normal one as the icon background.
		 */
		public void setBarIcon(int barIconNormalId, int barIconFocusId) {
			setmIconNormalId(barIconNormalId);
			setmIconFocusId(barIconFocusId);
			barIcon.setBackgroundResource(barIconNormalId);
		}
		public void setBarName(String barName) {
			this.barName.setText(barName);
		}
		public void setListLayout(RelativeLayout listLayout) {
			this.mListLayout = listLayout;
		}

		/**
		 * Tags the list with this bar so code holding only the list, such as onWindowFocusChanged,
		 * can find its bar; setting the same list on two bars leaves the tag pointing at the last
		 * one.
		 */
		public void setListView(ListView listView) {
			this.mListView = listView;
			this.mListView.setTag(this);
		}
		public void setmIconFocusId(int mIconFocusId) {
			this.mIconFocusId = mIconFocusId;
		}
		public void setmIconNormalId(int mIconNormalId) {
			this.mIconNormalId = mIconNormalId;
		}
	}
}
