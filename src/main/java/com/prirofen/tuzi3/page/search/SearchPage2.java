/*
 * Builds the search screen. An on-screen keyboard edits an input label, a category tab bar chooses
 * among four paging grids (two of media lists, one of users, one of actors), and a handler on the
 * main looper triggers the search after a pause. Key presses and category changes both drop the
 * handler's pending messages and post message 0 with a one-second delay, so rapid input collapses
 * into one trigger. Each search method resets its grid's saved index, logs the keyword, installs a
 * fresh adapter and picks a loader depending on whether the keyword is empty. Small listener
 * classes in the package read and write this page's package-private fields: selection indices and
 * the keyboardFocused flag.
 */
package com.prirofen.tuzi3.page.search;

import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.analytics.event.EventTracker;
import com.badlogic.gdx.a.a.b.Image;
import com.badlogic.gdx.a.a.b.Label;
import com.badlogic.gdx.a.a.Group;
import com.prirofen.lib.gdx.App;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.log.Logger;
import com.prirofen.lib.log.Utils;
import com.prirofen.lib.scroll.PagingGrid;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.model.vo.ActorModel;
import com.prirofen.tuzi3.model.vo.MediaListModel;
import com.prirofen.tuzi3.model.vo.VoUserInfo;
import com.prirofen.tuzi3.widgets.SpinnerView;

import java.util.HashMap;

/**
 * 搜索主页
 *
 */
public class SearchPage2 extends Group implements SearchTabListener,
		SearchKeyListener {
	private Image listBackground;
	private Image leftBackground;

	private Image inputBackground;
	private Label inputField;

	private SearchKeyboard keyboard;

	private Image inputIcon;

	private Image divider;

	Label keywordLabel;
	private Label titleLabel;

	/**
	 * Each grid has its own adapter, loader and listener trio. The select listeners store
	 * positions in the matching index field below.
	 */
	PagingGrid<MediaListModel> tudanList;
	PagingGrid<MediaListModel> mediaList;
	PagingGrid<VoUserInfo> friendList;
	PagingGrid<ActorModel> actorList;

	private ActorListAdapter actorCallback;
	private MovieListAdapter mediaCallback;
	private SheetListAdapter tudanCallback;
	private UserListAdapter friendCallback;

	private Label emptyLabel;

	private Group loadingSpinner;

	private SpinnerView loadingIndicator;

	/**
	 * Debounce for searching: onKeyPressed and onCategoryChanged clear its queue and post message
	 * 0, which arrives 1000 ms later.
	 */
	private PageHandler searchHandler;

	SearchChannelPanel tabBar;

	SearchCategory currentCategory;

	/**
	 * Mirrors inputField's text after every accepted key. The search methods log it and choose
	 * their loader by whether it is empty.
	 */
	String keyword = "";
	/**
	 * Written by SearchPlaylistLoader on every page request.
	 */
	String playlistKeyword = "";
	int tudanOffset;
	int tudanIndex = 0;
	int mediaOffset;
	/**
	 * SearchIndexListener stores the media grid's reported position here, and searchMedia resets
	 * it to 0.
	 */
	int mediaIndex = 0;
	int friendOffset;
	int friendIndex = 0;
	int actorOffset;
	/**
	 * ActorIndexListener stores positions here, ActorLoadListener reselects this index on forward
	 * navigation, and searchActors resets it to 0.
	 */
	int actorIndex = 0;

	/**
	 * onKeyPressed sets all four to true; onCategoryChanged sets mediaNeedsReload only for changes
	 * between ordinary category ids.
	 */
	boolean friendsNeedsReload = true;
	boolean mediaNeedsReload = true;
	boolean friendNeedsReload = true;
	boolean actorNeedsReload = true;

	/**
	 * Compared with the tab index that onCategoryChanged derives from the category id.
	 */
	int currentTab = 0;

	/**
	 * Starts true. SearchFocusListener sets it when the keyboard toggles on, and
	 * SearchTabFocusListener clears it when a tab-bar actor gains focus.
	 */
	boolean keyboardFocused = true;

	public SearchPage2(BasePage2 page, SearchCategory intentCategory) {
		super(page);
		c_(1280, 720);
		// Assigned before initViews, which hands currentCategory to tabBar.selectChannel.
		currentCategory = intentCategory;

		initViews();
	}

	/**
	 * Tab 0 gets the same text emptyLabel was created with; every other tab value gets the second
	 * string.
	 */
	void showEmptyHint(boolean show, int tab) {
		emptyLabel.a_(show);

		switch (tab) {
		case 0:
			emptyLabel.setText((CharSequence) "暂无数据");
			break;

		default:
			emptyLabel.setText((CharSequence) "没有相关影片");
			break;
		}

	}

	private void initViews() {
		getResources().setRootTouchable(false);

		listBackground = ViewFactory.createResourceActor(getResources(),
				R.drawable.list_bg);
		listBackground.c_(1280, 720);
		c(listBackground);

		leftBackground = ViewFactory.createResourceActor(getResources(),
				R.drawable.search_left_back);
		leftBackground.c_(426, 720);
		c(leftBackground);

		inputBackground = ViewFactory.createResourceActor(getResources(),
				R.drawable.search_txt_back);
		inputBackground.c_(373, 86);
		inputBackground.a_(20, 588);
		c(inputBackground);

		inputIcon = ViewFactory.createResourceActor(getResources(),
				R.drawable.search_txt_msg);
		inputIcon.c_(405, 137);
		inputIcon.a_(0, 0);
		c(inputIcon);

		inputField = new Label(getResources(), false);
		inputField.setTextColor(-1);
		inputField.c_(333, 86);
		inputField.setAlignFlags(40);
		inputField.a_(inputBackground.getX() + 20, inputBackground.getY());
		c(inputField);

		keyboard = new SearchKeyboard(getResources());
		keyboard.a_(23, 133);
		keyboard.setToggleListener(new SearchFocusListener(this));
		keyboard.setKeyListener(this);
		c(keyboard);

		divider = ViewFactory.createResourceActor(getResources(), R.drawable.search_line);
		divider.c_(875, 81);
		divider.a_(405, 639);
		c(divider);

		keywordLabel = ViewFactory.createColoredTextActor(getResources(), "", -1);
		keywordLabel.c_(333, 86);
		keywordLabel.setAlpha(0.4f);
		keywordLabel.setFontSize(24);
		keywordLabel.setAlignFlags(20);
		keywordLabel.a_(divider.getX() + divider.getWidth() - 74 - 333 + 18,
				divider.getY() + 15);
		c(keywordLabel);

		titleLabel = ViewFactory.createColoredTextActor(getResources(), "", -1);
		titleLabel.c_(333, 86);
		titleLabel.setAlpha(0.4f);
		titleLabel.setFontSize(24);
		titleLabel.setText((CharSequence) "搜索结果");
		titleLabel.setAlignFlags(12);
		titleLabel.a_(divider.getX() + 81 - 18, divider.getY() + 15);
		c(titleLabel);

		// All four grids are built with 30 and the same 570, 625 size arguments. They differ in
		// spacing, column count (two for this grid, three for the others) and the listeners that
		// write back into this page.
		tudanList = new PagingGrid<MediaListModel>(getResources(), 30);
		tudanList.enableDirection(KeyEvent.KEYCODE_DPAD_DOWN);
		tudanList.setSpacingAfter(608.0f);
		tudanList.setSpacingBefore(608.0f);
		tudanList.c_(570, 625);
		tudanList.setTargetScroll(48.5f);
		tudanList.setOffsetX(18.0f);
		tudanList.setSpacingX(409.0f);
		tudanList.setSpacingZ(20.0f);
		tudanList.setSpacingY(40.0f);
		tudanList.a_(487 - 18, 15);
		tudanList.setItemClickListener(new MediaItemClickListener2(this));
		tudanList.setFocusChangeListener(new FilterToggleListener(this));
		tudanList.setItemSelectListener(new IndexSelectListener(this));
		tudanList.setOrientation(0);
		tudanList.setColumnCount(2);
		c(tudanList);

		friendList = new PagingGrid<VoUserInfo>(getResources(), 30);
		friendList.enableDirection(KeyEvent.KEYCODE_DPAD_DOWN);
		friendList.setSpacingAfter(388 + 72);
		friendList.setSpacingBefore(388 + 72);
		friendList.c_(570, 625);
		friendList.setTargetScroll(25.0f);
		friendList.setSpacingY(23.0f);
		friendList.setSpacingZ(23.0f);
		friendList.a_(487 - 18, 0);
		friendList.setItemClickListener(new UserItemClickListener(this));
		friendList.setFocusChangeListener(new PageToggleListener(this));
		friendList.setItemSelectListener(new PageIndexListener(this));
		friendList.setOrientation(0);
		friendList.setColumnCount(3);
		c(friendList);

		mediaList = new PagingGrid<MediaListModel>(getResources(), 30);
		mediaList.enableDirection(KeyEvent.KEYCODE_DPAD_DOWN);
		mediaList.setSpacingAfter(608.0f);
		mediaList.setSpacingBefore(608.0f);
		mediaList.c_(570, 625);
		mediaList.setTargetScroll((float) 25);
		mediaList.setOffsetX(15);
		mediaList.setSpacingX(304);
		mediaList.setSpacingZ(23);
		mediaList.setSpacingY(23);
		mediaList.a_(487 - 18, 15);
		mediaList.setItemClickListener(new MediaItemClickListener(this));
		mediaList.setFocusChangeListener(new ListToggleListener(this));
		// SearchIndexListener stores positions in mediaIndex.
		mediaList.setItemSelectListener(new SearchIndexListener(this));
		mediaList.setOrientation(0);
		mediaList.setColumnCount(3);
		c(mediaList);

		actorList = new PagingGrid<ActorModel>(getResources(), 30);
		actorList.enableDirection(KeyEvent.KEYCODE_DPAD_DOWN);
		actorList.setSpacingAfter(388 + 72);
		actorList.setSpacingBefore(388 + 72);
		actorList.c_(570, 625);
		actorList.setTargetScroll(25.0f);
		actorList.setSpacingY(23.0f);
		actorList.setSpacingZ(23.0f);
		actorList.a_(487 - 18, 0);
		// ActorClickListener reacts through onChildFocus and opens ActorDetailPage for the item's
		// model.
		actorList.setItemClickListener(new ActorClickListener(this));
		actorList.setFocusChangeListener(new ActorLoadListener(this));
		// ActorIndexListener stores positions in actorIndex; ActorLoadListener, registered just
		// above, reads it back on forward navigation.
		actorList.setItemSelectListener(new ActorIndexListener(this));
		actorList.setOrientation(0);
		actorList.setColumnCount(3);
		c(actorList);

		tabBar = new SearchChannelPanel(getResources(), 13);
		// selectChannel runs before this page is registered as listener, so the initial selection
		// cannot reach onCategoryChanged through this page. That matters because searchHandler is
		// only created at the end of initViews.
		tabBar.selectChannel(currentCategory);
		tabBar.setListener(this);
		tabBar.setFocusListener(new SearchTabFocusListener(this));
		tabBar.a_(getWidth() - 74 - 128 + 18, 0);
		c(tabBar);

		loadingSpinner = new Group(getResources());
		loadingSpinner.c_(24, 24);
		loadingSpinner.a_(divider.getX() + divider.getWidth() - 74 - 20,
				divider.getY() + 20);
		c(loadingSpinner);

		loadingIndicator = new SpinnerView(getResources());
		loadingSpinner.c(loadingIndicator);
		// This must follow the creation of loadingIndicator, because setLoading dereferences it.
		setLoading(false);

		emptyLabel = ViewFactory.createColoredTextActor(getResources(), "暂无数据", -1);
		emptyLabel.c_(719, 625);
		emptyLabel.setAlpha(0.4f);
		emptyLabel.setFontSize(24);
		emptyLabel.a_(false);
		emptyLabel.setAlignFlags(1);
		emptyLabel.a_(487, 0);
		c(emptyLabel);

		// Built with the main Looper, so the delayed message 0 posted by key and tab changes is
		// handled on the UI thread's queue.
		searchHandler = new PageHandler(this, Looper.getMainLooper());
	}

	/**
	 * The four search methods share one pattern. Each empties the keyword label, which also moves
	 * the spinner to its empty-text spot, sets the generic result title, resets its grid's saved
	 * index and logs the keyword. It then installs a new adapter and picks the loader before
	 * calling updateContentLength.
	 */
	final void searchTudan() {
		setKeywordLabel("");
		setTitleByType(1);

		tudanIndex = 0;

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("keyword", keyword);
		EventTracker.onEvent(App.instance, "search", map);

		tudanCallback = new SheetListAdapter(this);

		tudanList.setAdapter(tudanCallback);
		// TextUtils.isEmpty is true only for null or "", so a keyword of spaces still selects
		// TudanLoader.
		if (TextUtils.isEmpty(keyword)) {
			tudanList.setPagingDataFactory(new SearchPlaylistLoader(this));
		} else {
			tudanList.setPagingDataFactory(new TudanLoader(this));
		}

		tudanList.updateContentLength();
	}

	final void searchMedia() {
		setKeywordLabel("");
		setTitleByType(1);

		mediaIndex = 0;

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("keyword", keyword);
		EventTracker.onEvent(App.instance, "search", map);

		mediaCallback = new MovieListAdapter(this);
		mediaList.setAdapter(mediaCallback);
		if (TextUtils.isEmpty(keyword)) {
			mediaList.setPagingDataFactory(new VideoLoader(this));
		} else {
			mediaList.setPagingDataFactory(new VideoKeywordLoader(this));
		}

		mediaList.updateContentLength();
	}

	final void searchFriends() {
		setKeywordLabel("");
		setTitleByType(1);

		friendIndex = 0;

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("keyword", keyword);
		// Event names differ per search: "search" for both media-list grids, "searchFriend" here
		// and "searchActor" for actors.
		EventTracker.onEvent(App.instance, "searchFriend", map);

		friendCallback = new UserListAdapter(this);
		friendList.setAdapter(friendCallback);

		if (TextUtils.isEmpty(keyword)) {
			friendList.setPagingDataFactory(new UserSearchLoader(this));
		} else {
			friendList.setPagingDataFactory(new DetailSearchLoader(this));
		}

		friendList.updateContentLength();
	}

	final void searchActors() {
		setKeywordLabel("");
		setTitleByType(1);

		actorIndex = 0;

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("keyword", keyword);
		EventTracker.onEvent(App.instance, "searchActor", map);

		actorCallback = new ActorListAdapter(this);
		actorList.setAdapter(actorCallback);

		// As in the other search methods, an empty keyword chooses the first loader and any other
		// text chooses the keyword loader.
		if (TextUtils.isEmpty(keyword)) {
			actorList.setPagingDataFactory(new ActorPageLoader(this));
		} else {
			actorList.setPagingDataFactory(new SearchActorPageLoader(this));
		}

		actorList.updateContentLength();
	}

	/**
	 * Re-applies the same drawable ids that initViews set, then delegates to the superclass P.
	 */
	@Override
	public void P() {
		listBackground.setResourceId(R.drawable.list_bg);
		leftBackground.setResourceId(R.drawable.search_left_back);

		inputBackground.setResourceId(R.drawable.search_txt_back);
		divider.setResourceId(R.drawable.search_line);
		inputIcon.setResourceId(R.drawable.search_txt_msg);

		super.P();
	}

	/**
	 * Type 1 and any unknown type share the result title; each search method passes 1.
	 */
	void setTitleByType(int type) {
		switch (type) {
		case 1:
			titleLabel.setText((CharSequence) "搜索结果");
			break;
		case 2:
			titleLabel.setText((CharSequence) "推荐兔友");
			break;
		case 3:
			titleLabel.setText((CharSequence) "热门演员");
			break;
		default:
			titleLabel.setText((CharSequence) "搜索结果");
			break;
		}
	}

	/**
	 * toFront and toBack reorder the spinner group among this page's children, so it sits above
	 * its siblings only while loading.
	 */
	void setLoading(boolean loading) {
		loadingIndicator.a_(loading);

		if (loading) {
			loadingSpinner.toFront();
		} else {
			loadingSpinner.toBack();
		}
	}

	/**
	 * The two spinner x positions differ by keywordLabel.getPrefWidth() + 20; y is the same in both. Both add
	 * 18, which the placement in initViews lacks.
	 */
	void setKeywordLabel(String str) {
		keywordLabel.setText((CharSequence) str);
		// setText runs first, so getPrefWidth measures str; the longer the keyword, the further
		// left the spinner goes.
		if (TextUtils.isEmpty(str)) {
			loadingSpinner.a_(divider.getX() + divider.getWidth() - 74 - 20 + 18,
					divider.getY() + 20);
		} else {
			loadingSpinner.a_(divider.getX() + divider.getWidth() - 74
					- keywordLabel.getPrefWidth() - 20 - 20 + 18, divider.getY() + 20);
		}
	}

	String getSourceId(String source) {
		return "1";
	}

	/**
	 * Integer.valueOf throws for null, empty, non-numeric or out-of-range text such as
	 * "3000000000", and each of these returns 0.
	 */
	int parseIntOrZero(String string) {
		int value = 0;
		try {
			value = Integer.valueOf(string);
		} catch (Exception e) {
		}
		return value;
	}

	@Override
	public void onCategoryChanged(SearchCategory newCategory, String text,
			int position) {
		// Ids "-1", "-2" and "13" are the special tabs. mediaNeedsReload is set only when the new
		// id is none of them and differs from the current one: "5" to "7" sets it, "5" to "-1"
		// does not. currentCategory must be non-null here.
		if (!"-1".equals(newCategory.id) && !"13".equals(newCategory.id)
				&& !"-2".equals(newCategory.id)) {
			if (!currentCategory.id.equals(newCategory.id)) {
				mediaNeedsReload = true;
			}
		}

		currentCategory = newCategory;

		// Maps ids to tab indices: "-1" to 1, "-2" to 2, "13" to 3, anything else to 0.
		int tabIndex = 0;
		if ("-1".equals(newCategory.id)) {
			tabIndex = 1;
		} else if ("-2".equals(newCategory.id)) {
			tabIndex = 2;
		} else if ("13".equals(newCategory.id)) {
			tabIndex = 3;
		}

		// On a tab change, each of the four grids gets a_(false), whichever tab is being entered.
		if (currentTab != tabIndex) {
			actorList.a_(false);
			friendList.a_(false);
			mediaList.a_(false);
			tudanList.a_(false);
		}

		// Same debounce as onKeyPressed: the pending message is dropped and reposted, so message 0
		// comes 1000 ms after the last key or tab change.
		searchHandler.removeCallbacksAndMessages(null);
		searchHandler.sendEmptyMessageDelayed(0, 1000);
	}

	/**
	 * Returns true when an expanded tab bar takes Back by resetting its focus; false leaves Back
	 * to the caller.
	 */
	public boolean handleBack() {
		if (tabBar.isExpanded()) {
			tabBar.resetFocus();
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onKeyPressed(String keyChar) {
		Logger.d("TestClick", "搜索点击=" + keyChar);
		// keyChar is a keyboard button's text: the space removes one character, "清除" empties the
		// field, and anything else is appended.
		if (" ".equals(keyChar)) {
			// delete key
			String current = inputField.getText().toString();
			// subSequence drops the last character, so "ab" becomes "a". On empty text the label
			// is set to its own text, and the method still goes on to schedule a search.
			if (current.length() > 0) {
				inputField.setText(current.subSequence(0, current.length() - 1));
			} else {
				inputField.setText(inputField.getText());
			}
		} else if ("清除".equals(keyChar)) {
			inputField.setText((CharSequence) "");

		} else {
			// Appending stops at 15 characters. The toast shows and the method returns before
			// keyword, the reload flags or the debounce change.
			if (inputField.getText().toString().length() >= 15) {
				Utils.showToast(Tuzi3App
						.getResString(R.string.search_count_limit));
				return;
			}
			inputField.setText((CharSequence) (inputField.getText() + keyChar));
		}

		// keyword is refreshed after deletes and clears as well, so emptying the field leads the
		// next search to the empty-keyword loaders.
		keyword = inputField.getText().toString();

		// Any accepted edit marks all four reload flags.
		friendsNeedsReload = true;
		mediaNeedsReload = true;
		friendNeedsReload = true;
		actorNeedsReload = true;

		searchHandler.removeCallbacksAndMessages(null);
		searchHandler.sendEmptyMessageDelayed(0, 1000);

		if (keyword.trim().length() == 0) {
			return;
		}
	}
}
