/*
 * Builds a vertical channel picker for the search page and keeps its buttons, focus image and
 * slide animations in step with the chosen category. The top button stays in place. Other main
 * buttons live in a clipped list group that slides in and out, and the last three buttons sit in
 * fixed side slots. selectChannel rebuilds channelOrder with the chosen category first and rebinds
 * the buttons from it. Confirm, touch, key and visibility handlers move focusIndex, place the
 * focus image, repaint label alpha through updateItemAlpha and report choices to the
 * SearchTabListener, while setCollapsed sets interactive false during its slides.
 */
package com.prirofen.tuzi3.page.search;

import android.view.KeyEvent;

import com.badlogic.gdx.math.Rectangle;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.gdx.TouchDownListener;
import com.prirofen.lib.scroll.ClipGroup;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.Tuzi3App;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索频道面板 使用tab额切换搜索页面
 */
public class SearchChannelPanel extends com.badlogic.gdx.a.a.Group implements TouchDownListener
{
	/**
	 * Panel size in stage units; the clip area is 55 shorter, so with 625 the list shows 570
	 * units.
	 */
	private float width = 128;
	private float height = 625;
	// 界面元素列表,包括分类
	private List<SearchChannelButton> mainItems = new ArrayList<SearchChannelButton>();
	/**
	 * Index 0 is the same object as mainItems[0]; indexes 1 to 3 are the fixed side slots, which
	 * setCollapsed and selectChannel index directly.
	 */
	List<SearchChannelButton> sideItems = new ArrayList<SearchChannelButton>();
	/**
	 * Package-private so ExpandFinishRunnable can set them when a slide ends; focusIndex points
	 * into mainItems while expanded and into sideItems otherwise.
	 */
	boolean expanded = false;
	boolean interactive = true;
	/**
	 * focusIndex is the button under the focus image; selectedIndex is what the listener receives,
	 * and it is 0 for choices made from the list.
	 */
	private int focusIndex = 0 , selectedIndex = 0;
	/**
	 * After selectChannel, entry 0 is the category bound to the shared top button and the rest
	 * feed the other buttons in order.
	 */
	private ArrayList<SearchCategory> channelOrder = new ArrayList<SearchCategory>();
	/**
	 * Thirteen count strings in buildChannelList's slot order; setCounts stores the caller's list,
	 * so the padding below refills that same list.
	 */
	private ArrayList<String> counts = new ArrayList<String>();
	
	private ClipGroup scrollPane;
	com.badlogic.gdx.a.a.Group listGroup;
	private com.badlogic.gdx.a.a.b.Image arrowImage;
	private com.badlogic.gdx.a.a.b.Image   focusImage;
	private SearchTabListener listener;
	/**
	 * 当前高亮频道
	 */
	private SearchCategory highlightChannel;
	private SearchCategory selectedChannel;
	
	public SearchChannelPanel(BasePage2 resps ,int categorySize) {
		super(resps);
		setFocusable(true);
		setName("USERCHANNEL");
		setNextFocusDown("USERCHANNEL");
		setNextFocusUp("USERCHANNEL");
		// The panel names itself as its own up and down neighbour; keyDown does the actual
		// stepping between buttons.
		c_(width, height);
		
		scrollPane = new ClipGroup(getResources());
		scrollPane.c_(width, height -55);
		// The culling rectangle reaches 4 units left and 6 units right of the panel, and spans the
		// full panel height rather than the clip's.
		scrollPane.setCullingArea(new Rectangle(-4,0,width+10,height));
		c(scrollPane);
		
		listGroup = new com.badlogic.gdx.a.a.Group(getResources());
		listGroup.c_(width, height -55);
		scrollPane.c(listGroup);
		
		// With categorySize 13 and button height h: i 0 goes to the top at height-h in both lists,
		// i 1 to 9 go into listGroup at height-(i+1)h as main buttons, and i 10 to 12 become side
		// slots at height-2h, -3h and -4h on the panel. At least four are needed for side slots 1
		// to 3, and selectChannel reads channelOrder up to index categorySize-1.
		for(int i=0;i<categorySize ;i++ ) {
			
			SearchChannelButton item = new SearchChannelButton(getResources());
			if (i == 0) { // 第一个为主分类
				item.a_(0, height - ((i + 1) * item.getHeight()));
				c(item);
				mainItems.add(item);
				sideItems.add(item);
			} else {
				if(i >= (categorySize -3)) {
					item.a_(0, height - ((i - (categorySize -3) + 2) * item.getHeight()));
					c(item);
					sideItems.add(item);
				}else {
					item.a_(0, height - ((i + 1) * item.getHeight()));
					listGroup.c(item);
					mainItems.add(item);
				}
			} 
			item.setClickListener(this);
		}
		
		// 箭头
		arrowImage = ViewFactory.createResourceActor(getResources(),R.drawable.search_down);
		arrowImage.c_(22, 16);
		arrowImage.a_(
				mainItems.get(focusIndex).getX() + mainItems.get(focusIndex).getWidth() / 2
						- arrowImage.getWidth() / 2, listGroup.getHeight());
		arrowImage.a_(true);
		arrowImage.setAlpha(0.5f);
		c(arrowImage);
		
		// 聚焦图片
		focusImage = ViewFactory.createResourceActor(getResources(),R.drawable.search_channel_focus);
		// Larger than a button and centred on the top one; hidden until c(true) shows it.
		focusImage.c_(154, 87);
		focusImage.a_(
				mainItems.get(focusIndex).getX() + mainItems.get(focusIndex).getWidth() / 2 - focusImage.getWidth() / 2,
				mainItems.get(focusIndex).getY() + mainItems.get(focusIndex).getHeight() / 2
						- focusImage.getHeight() / 2);
		focusImage.a_(false);
        c(focusImage);
		listGroup.a_(false);
		// counts is still empty here, so the list is built with thirteen zero counts.
		channelOrder.clear();
		channelOrder = buildChannelList();
	}
	
	/**
	 * Labels whose category id equals highlightChannel's get full alpha and the rest 0.4; the
	 * shared top button is set twice with the same result. With no highlight yet, a placeholder
	 * carrying the first built category's id and name is used.
	 */
	private void updateItemAlpha() {
		if (highlightChannel == null) {
			highlightChannel = new SearchCategory();
			highlightChannel.id = "";
			highlightChannel.name = "片库";
		}
		
		for (int i = 0; i < sideItems.size(); i++) {
			if (highlightChannel.id.equals(sideItems.get(i).getCategory().id)) {
				sideItems.get(i).setLabelAlpha(1);
			} else {
				sideItems.get(i).setLabelAlpha(0.4f);
			}
		}
	
		for (int i = 0; i < mainItems.size(); i++) {
			if (highlightChannel.id.equals(mainItems.get(i).getCategory().id)) {
				mainItems.get(i).setLabelAlpha(1);
			} else {
				mainItems.get(i).setLabelAlpha(0.4f);
			}
		}
		
	}
	
	/**
	 * Creates fresh category objects on every call in a fixed order of thirteen, slot k taking
	 * counts[k]; getCountFor and the slot choice in c(boolean) follow this order. A counts list of
	 * any other size is first refilled in place with thirteen "0" entries.
	 */
	private ArrayList<SearchCategory> buildChannelList() {
		ArrayList<SearchCategory> categoryList = new ArrayList<SearchCategory>();
		if(counts.size() != 13) {
			counts.clear();
			for(int i =0 ;i<13 ;i++) {
				counts.add("0");
			}
		}
		SearchCategory index = new SearchCategory();
		index.name = "片库";
		index.id = "";
		index.extra = counts.get(0);
		categoryList.add(index);
		
		SearchCategory hotCate1 = new SearchCategory();
		hotCate1.name = "电影";
		hotCate1.id = "2";
		hotCate1.extra = counts.get(1);
		categoryList.add(hotCate1);
		
		SearchCategory hotCate2 = new SearchCategory();
		hotCate2.id = "3";
		hotCate2.name = "电视剧";
		hotCate2.extra = counts.get(2);
		categoryList.add(hotCate2);
		
		SearchCategory hotCate3 = new SearchCategory();
		hotCate3.name = "综艺";
		hotCate3.id = "6";
		hotCate3.extra = counts.get(3);
		categoryList.add(hotCate3);
		
		SearchCategory hotCate4 = new SearchCategory();
		hotCate4.id = "4";
		hotCate4.name = "动漫";
		hotCate4.extra = counts.get(4);
		categoryList.add(hotCate4);
		
		SearchCategory hotCate5 = new SearchCategory();
		hotCate5.name = "音乐";
		hotCate5.id = "9";
		hotCate5.extra = counts.get(5);
		categoryList.add(hotCate5);
		
		SearchCategory hotCate6 = new SearchCategory();
		hotCate6.name = "公开课";
		hotCate6.id = "8";
		hotCate6.extra = counts.get(6);
		categoryList.add(hotCate6);
		
		SearchCategory hotCate7 = new SearchCategory();
		hotCate7.id = "5";
		hotCate7.name = Tuzi3App.getResString(R.string.title_jilupian);
		hotCate7.extra = counts.get(7);
		categoryList.add(hotCate7);
		
		SearchCategory hotCate8 = new SearchCategory();
		hotCate8.name = "微电影";
		hotCate8.extra = counts.get(8);
		hotCate8.id = "10";
		categoryList.add(hotCate8);
		
		SearchCategory other = new SearchCategory();
		other.name = "其他";
		other.extra = counts.get(9);
		other.id = "1";
		categoryList.add(other);
		
		SearchCategory hotCate9 = new SearchCategory();
		hotCate9.name = "片单";
		hotCate9.extra = counts.get(10);
		hotCate9.id = "13";
		categoryList.add(hotCate9);
		
		SearchCategory hotCate10 = new SearchCategory();
		hotCate10.name = "兔友";
		hotCate10.id = "-1";
		hotCate10.extra = counts.get(11);
		categoryList.add(hotCate10);
		
		SearchCategory hotCate11 = new SearchCategory();
		hotCate11.id = "-2";
		hotCate11.name = "演员";
		hotCate11.extra = counts.get(12);
		categoryList.add(hotCate11);
		
		return categoryList;
	}
	
	/**
	 * Maps the id to the same slot buildChannelList uses, for example id 9 to slot 5; ids -1 and
	 * -2, unknown ids and a null category all give "0".
	 */
	private String getCountFor(final SearchCategory current) {
		String count = "0";
		if(counts.size() != 13) {
			counts.clear();
			for(int i =0 ;i<13 ;i++) {
				counts.add("0");
			}
		}
		if (current != null) {
			if (current.id.equals("")) {
				count = counts.get(0);
			}else if (current.id.equals("2")) {
				count = counts.get(1);
				
			}else if(current.id.equals("3")) {
				count = counts.get(2);
				
			}else if(current.id.equals("6")) {
				count = counts.get(3);
				
			}else if(current.id.equals("4")) {
				count = counts.get(4);
				
			}else if(current.id.equals("9")) {
				count = counts.get(5);
				
			}else if(current.id.equals("8")) {
				count = counts.get(6);
				
			}else if(current.id.equals("5")) {
				count = counts.get(7);
				
			}else if(current.id.equals("10")) {
				count = counts.get(8);
				
			}else if(current.id.equals("1")) {
				count = counts.get(9);
				
			}else if(current.id.equals("13")) {
				count = counts.get(10);
			}
		}
		return count;
	}
	
	/**
	 * When interactive and expanded, focus on the top button only calls setCollapsed(false), while
	 * another list button becomes the selection, focus returns to index 0 and the listener gets
	 * index 0. When not expanded, the top button notifies only if its category differs from
	 * selectedChannel and then calls setCollapsed(true), while a side slot becomes the selection
	 * and keeps its index. super.H() runs in every case.
	 */
	@Override
	public void H() {
		if (interactive) {
			if(expanded) { // 已经是展开的
				if(focusIndex == 0) {
					setCollapsed(false);
				}else {
					// Read before selectChannel rebinds the buttons, since this index shows a
					// different category afterwards.
					SearchCategory selected = mainItems.get(focusIndex).getCategory();
					selectedIndex = 0;
					focusIndex = 0;
					selectChannel(selected);
					focusImage.clearActions();
					// Jumps without animation; clearActions first stops any moveTo still running
					// from keyDown.
					focusImage.a_(mainItems.get(focusIndex).getX()
							+ mainItems.get(focusIndex).getWidth() / 2 -focusImage.getWidth() / 2, mainItems.get(focusIndex)
									.getY() + mainItems.get(focusIndex).getHeight() / 2 - focusImage.getHeight() / 2);
					updateItemAlpha();
					setCollapsed(false);
					if (listener != null) {
						listener.onCategoryChanged(selected, selected.id, selectedIndex);
					}
				}
			}else {
				if(focusIndex == 0) {//选中了最顶层的片单
					if (!selectedChannel.id.equals(sideItems.get(focusIndex).getCategory().id)) {
						if (listener != null) {
							listener.onCategoryChanged(sideItems.get(focusIndex).getCategory(), sideItems.get(focusIndex).getCategory().id, selectedIndex);
						}
					}
					setCollapsed(true);
				}else {
					SearchCategory selected =sideItems.get(focusIndex).getCategory();
					selectedIndex = focusIndex;
					selectChannel(selected);
					focusImage.clearActions();
					focusImage.a_(sideItems.get(focusIndex).getX()
							+ sideItems.get(focusIndex).getWidth() / 2 -focusImage.getWidth() / 2, sideItems.get(focusIndex)
									.getY() + sideItems.get(focusIndex).getHeight() / 2 - focusImage.getHeight() / 2);
					updateItemAlpha();
					if (listener != null) {
						listener.onCategoryChanged(selected, selected.id, selectedIndex);
					}
				}
			}
		}
		
		super.H();
	}

	@Override
	public void a(com.badlogic.gdx.a.a.Group parent, boolean childAdded) {
	}

	@Override
	public void P() {
		focusImage.setResourceId(R.drawable.search_channel_focus);
		arrowImage.setResourceId(R.drawable.search_down);
		super.P();
	}
	
	/**
	 * Makes channel both selected and highlighted. Ids -1, -2 and 13 leave the current first
	 * category on the top button and in front of the rebuilt order; any other channel gets its
	 * count from counts and takes the top itself. Null input is ignored.
	 */
	public void selectChannel(SearchCategory channel) {

		if (channel == null) {
			return;
		}
		selectedChannel = channel;
		highlightChannel = channel;
		// 这几类不替换顶部的分类
		if (channel.id.equals("-1") || channel.id.equals("-2")|| channel.id.equals("13")) {
			SearchCategory tmp = channelOrder.get(0);
			channelOrder.clear();
			mainItems.get(0).bindCategory(tmp,true);
			sideItems.get(0).bindCategory(tmp,true);
			channelOrder = buildChannelList();
			channelOrder.remove(tmp);
			channelOrder.add(0, tmp);
		} else {
			// extra is refreshed on the passed object itself, so the top button shows the current
			// count for that id.
			String existCount = getCountFor(channel);
			channel.extra = existCount;
			mainItems.get(0).bindCategory(channel,true);
			sideItems.get(0).bindCategory(channel,true);
			channelOrder.clear();
			channelOrder = buildChannelList();
			channelOrder.remove(channel);
			channelOrder.add(0, channel);
		}
		
		for (int i = 1;i < mainItems.size();i++) {
			mainItems.get(i).bindCategory(channelOrder.get(i),false);
		}
		
		// Side slots read the entries right after the main ones: with 10 main buttons, slots 1 to
		// 3 get channelOrder[10], [11] and [12].
		for (int i = 1;i <4;i++) {
			sideItems.get(i).bindCategory(channelOrder.get(mainItems.size()+ i -1),true);
		}
		updateItemAlpha();
		
	}
	
	public void setListener(SearchTabListener listener) {
		this.listener = listener;
	}
	
	/**
	 * If the size is not thirteen, the next buildChannelList or getCountFor replaces this list's
	 * contents with thirteen "0" entries.
	 */
	public void setCounts(ArrayList<String> counts) {
		this.counts = counts;
	}
	
	/**
	 * The top button acts like confirm with focus 0, other list buttons become the selection with
	 * selectedIndex 0, and side slots 1 to 3 become the selection keeping their slot index. Unlike
	 * H, interactive is not checked, and every touch returns true.
	 */
	@Override
	public boolean onTouchDown(final com.badlogic.gdx.a.a.Actor actor, int pointer, int button) {
		for (int i = 0 ;i<mainItems.size() ;i++) {
			if (mainItems.get(i) == actor) { 
				if(i == 0) {//选中了最顶层的片单
					focusIndex = i;
					if(expanded) { //主要处理已经是展开的状态，再次选择了片库的状况下需要有其他的状态
						setCollapsed(false);
					}else {
						if (!selectedChannel.id.equals(sideItems.get(focusIndex).getCategory().id)) {
							if (listener != null) {
								listener.onCategoryChanged(sideItems.get(focusIndex).getCategory(), sideItems.get(focusIndex).getCategory().id, selectedIndex);
							}
						}
						setCollapsed(true);
					}
				}else { // 准备进入片库中选择了某个选项
					focusIndex = i;
					SearchCategory selected = mainItems.get(focusIndex).getCategory();
						selectedIndex = 0;
						focusIndex = 0;
						selectChannel(selected);
						focusImage.clearActions();
						focusImage.a_(mainItems.get(focusIndex).getX()
								+ mainItems.get(focusIndex).getWidth() / 2 -focusImage.getWidth() / 2, mainItems.get(focusIndex)
										.getY() + mainItems.get(focusIndex).getHeight() / 2 - focusImage.getHeight() / 2);
						updateItemAlpha();
						setCollapsed(false);
						if (listener != null) {
							listener.onCategoryChanged(selected, selected.id, selectedIndex);
						}
				}
			}
		}
		
		// Starts at 1 because slot 0 is the top button, already handled by the loop above.
		for (int j=1;j<sideItems.size() ;j++) { // 第0个与mainItems共用
			if(sideItems.get(j) == actor) {
				focusIndex = j;
				if (focusIndex == 0) {
					if (!selectedChannel.id.equals(sideItems.get(focusIndex).getCategory().id)) {
						if (listener != null) {
							listener.onCategoryChanged(sideItems.get(focusIndex).getCategory(), sideItems.get(focusIndex).getCategory().id, selectedIndex);
						}
					}
					setCollapsed(true);
				} else {
					SearchCategory selected =sideItems.get(focusIndex).getCategory();
					selectedIndex = focusIndex;
					selectChannel(selected);
					focusImage.clearActions();
					focusImage.a_(sideItems.get(focusIndex).getX()
							+ sideItems.get(focusIndex).getWidth() / 2 -focusImage.getWidth() / 2, sideItems.get(focusIndex)
									.getY() + sideItems.get(focusIndex).getHeight() / 2 - focusImage.getHeight() / 2);
					updateItemAlpha();
					if (listener != null) {
						listener.onCategoryChanged(selected, selected.id, selectedIndex);
					}
				}
			}
		}
		return true;
	}
	
	public boolean isExpanded() {
		return expanded;
	}
	
	/**
	 * Snaps focus back to the top button, drops any unconfirmed highlight in favour of
	 * selectedChannel and calls setCollapsed(false).
	 */
	public void resetFocus() {
		selectedIndex = 0;
		focusIndex = 0;
		highlightChannel = selectedChannel;
		focusImage.clearActions();
		focusImage.a_(mainItems.get(focusIndex).getX()
				+ mainItems.get(focusIndex).getWidth() / 2 -focusImage.getWidth() / 2, mainItems.get(focusIndex)
						.getY() + mainItems.get(focusIndex).getHeight() / 2 - focusImage.getHeight() / 2);
		updateItemAlpha();
		setCollapsed(false);
	}
	
	/**
	 * On show, focus and selectedIndex move to the side slot for selectedChannel: ids 13, -1 and
	 * -2 map to slots 1, 2 and 3, matching their last three places in buildChannelList's order,
	 * and any other id maps to the top. Hiding while expanded resets focus to the top and calls
	 * setCollapsed(false); otherwise hiding only resets the highlight.
	 */
	@Override
	public void c(boolean visiable) {
		focusImage.a_(visiable);
		if(visiable) {
			if (selectedChannel == null) {
				selectedIndex = 0;
				focusIndex = 0;
				focusImage.clearActions();
				focusImage.a_(sideItems.get(focusIndex).getX()
						+ sideItems.get(focusIndex).getWidth() / 2 -focusImage.getWidth() / 2, sideItems.get(focusIndex)
								.getY() + sideItems.get(focusIndex).getHeight() / 2 - focusImage.getHeight() / 2);
			}else {
				if (selectedChannel.id.equals("-1")) {
					selectedIndex = 2;
					focusIndex = 2;
				}else if(selectedChannel.id.equals("-2")) { //各种选择的收缩面板是不一致的
					selectedIndex = 3;
					focusIndex = 3;
				}else if(selectedChannel.id.equals("13")) {
					selectedIndex = 1;
					focusIndex = 1;
				}else {
					selectedIndex = 0;
					focusIndex = 0;
				}
				focusImage.clearActions();
				focusImage.a_(sideItems.get(focusIndex).getX()
						+ sideItems.get(focusIndex).getWidth() / 2 -focusImage.getWidth() / 2, sideItems.get(focusIndex)
								.getY() + sideItems.get(focusIndex).getHeight() / 2 - focusImage.getHeight() / 2);
			}
		}else if(!visiable && expanded){
			selectedIndex = 0;
			focusIndex = 0;
			highlightChannel = selectedChannel;
			focusImage.clearActions();
			focusImage.a_(mainItems.get(focusIndex).getX()
					+ mainItems.get(focusIndex).getWidth() / 2 -focusImage.getWidth() / 2, mainItems.get(focusIndex)
							.getY() + mainItems.get(focusIndex).getHeight() / 2 - focusImage.getHeight() / 2);
			updateItemAlpha();
			setCollapsed(false);
		}else {
			highlightChannel = selectedChannel;
			updateItemAlpha();
		}
		super.c(visiable);
	}
	
	/**
	 * Up and down step focusIndex through mainItems when expanded and through sideItems otherwise,
	 * stopping at either end, slide the focus image over 0.2 seconds and move only the highlight,
	 * not the selection. For example, with 10 main buttons, down at focus 9 stays at 9. Both keys
	 * return false, also while interactive is off; other keys go to the base class.
	 */
	@Override
	public boolean keyDown(final int keyCode) {
		if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
			if (!interactive) {
				return false;
			}
			
			if (expanded) {
				if (focusIndex != 0) {
					focusIndex--;
					focusImage.clearActions();
					focusImage.addAction(com.badlogic.gdx.a.a.a.Actions.moveTo(
							mainItems.get(focusIndex).getX() + mainItems.get(focusIndex).getWidth() / 2 - focusImage.getWidth() / 2,
							mainItems.get(focusIndex).getY() + mainItems.get(focusIndex).getHeight() / 2 - focusImage.getHeight() / 2, 0.2f));
					highlightChannel = mainItems.get(focusIndex).getCategory();
				}
			}else {
				if (focusIndex != 0) {//不是第一个
					focusIndex--;
					focusImage.clearActions();
					focusImage.addAction(com.badlogic.gdx.a.a.a.Actions.moveTo(
							mainItems.get(focusIndex).getX() + sideItems.get(focusIndex).getWidth() / 2 - focusImage.getWidth() / 2,
							mainItems.get(focusIndex).getY() + sideItems.get(focusIndex).getHeight() / 2 - focusImage.getHeight() / 2, 0.2f));
					highlightChannel = sideItems.get(focusIndex).getCategory();
				}
			}
			updateItemAlpha();
			
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			if (!interactive) {
				return false;
			}
			if (expanded) {
				if (focusIndex != mainItems.size() - 1) {
					focusIndex++;
					focusImage.clearActions();
					focusImage.addAction(com.badlogic.gdx.a.a.a.Actions.moveTo(
							mainItems.get(focusIndex).getX() + mainItems.get(focusIndex).getWidth() / 2 - focusImage.getWidth() / 2,
							mainItems.get(focusIndex).getY() + mainItems.get(focusIndex).getHeight() / 2 - focusImage.getHeight() / 2, 0.2f));
					highlightChannel = mainItems.get(focusIndex).getCategory();
				}
			}else {
				if (focusIndex != sideItems.size() - 1) {
					focusIndex++;
					focusImage.clearActions();
					focusImage.addAction(com.badlogic.gdx.a.a.a.Actions.moveTo(
							mainItems.get(focusIndex).getX() + sideItems.get(focusIndex).getWidth() / 2 - focusImage.getWidth() / 2,
							mainItems.get(focusIndex).getY() + sideItems.get(focusIndex).getHeight() / 2 - focusImage.getHeight() / 2, 0.2f));
					highlightChannel = sideItems.get(focusIndex).getCategory();
				}
			}
			updateItemAlpha();
			
		} else{
			return super.keyDown(keyCode);
		}
		return false;
	}
	
	/**
	 * true hides side slots 1 to 3, places the list group one list height up, shows it and slides
	 * it to y 0 over 0.4 seconds, then ExpandFinishRunnable sets interactive and expanded. false
	 * sets expanded at once, slides the list up by its height and then runs SearchTabsResetTask.
	 * Both set interactive false first, and the arrow is shown only for false.
	 */
	public void setCollapsed(final boolean collapsed) {
		arrowImage.a_(!collapsed);
		if (collapsed) {
			interactive = false;
			expanded = false;
			sideItems.get(1).a_(false);
			sideItems.get(2).a_(false);
			sideItems.get(3).a_(false);
			listGroup.a_(0, listGroup.getHeight());
			listGroup.a_(true);
			listGroup.clearActions();
			listGroup.addAction(com.badlogic.gdx.a.a.a.Actions
					.sequence(com.badlogic.gdx.a.a.a.Actions.moveTo(0, 0, 0.4f), com.badlogic.gdx.a.a.a.Actions.run(new ExpandFinishRunnable(this))));
		} else {
			interactive = false;
			expanded = true;
			listGroup.clearActions();
			listGroup.addAction(com.badlogic.gdx.a.a.a.Actions.sequence(com.badlogic.gdx.a.a.a.Actions.moveTo(0, listGroup.getHeight(), 0.4f),
					com.badlogic.gdx.a.a.a.Actions.run(new SearchTabsResetTask(this))));
		}
	}

}
