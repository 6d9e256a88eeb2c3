/*
 * Shows four side-by-side scrolling columns (sort, type, area and year), each a one-column
 * GridView of TypeModel names, plus a loading view and an empty-data label. The constructor builds
 * only the backdrop. setCategory builds the columns and sets each selected* field to its list's
 * first item. Picks then change through onChildAdded (the lists' item-select callback), through
 * the click listeners, and through the set*Index calls from CategoryPage2. notifySelection
 * recomputes all four picks from the items in the centre band and passes them to the TypeCallback.
 * The left and right keys move focusedColumn, and focusImage follows it.
 */
package com.prirofen.tuzi3.page.filter;

import android.view.KeyEvent;
import com.badlogic.gdx.math.Rectangle;
import com.prirofen.lib.gdx.App;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ChildAddListener;
import com.prirofen.lib.scroll.ClipGroup;
import com.prirofen.lib.scroll.GridView;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.model.CategoryModel;
import com.prirofen.tuzi3.model.TypeModel;
import com.prirofen.tuzi3.widgets.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FilterView extends com.badlogic.gdx.a.a.Group implements ChildAddListener{

	/**
	 * Null until setCategory runs; every method that touches them checks for that first.
	 */
	private GridView sortList, typeList, areaList, yearList;
	private TypeListAdapter sortAdapter, typeAdapter, areaAdapter, yearAdapter;
	/**
	 * Package-visible so the click listeners can index them. They come from the model's getters,
	 * and a GridView position is used directly as an index into them.
	 */
	List<TypeModel> sortItems, typeItems, areaItems, yearItems;
	/**
	 * The current picks passed to the listener. Each stays null before setCategory, and stays null
	 * for a column whose list is null or empty.
	 */
	TypeModel selectedSort, selectedType, selectedArea, selectedYear;

	private LoadingView loadingView;
	private com.badlogic.gdx.a.a.b.Label emptyLabel;
	private com.badlogic.gdx.a.a.b.Image focusImage;
	ClipGroup clipGroup;
	private CategoryModel category;
	private TypeCallback listener;
	private com.badlogic.gdx.a.a.b.Image background,leftBg,middleLeftBg,middleRightBg,rightBg;
	private List<com.badlogic.gdx.a.a.b.Image> columnBackgrounds=new ArrayList<com.badlogic.gdx.a.a.b.Image>();
	private final int columnWidth=272;
	private final int columnHeight=720;
	private BasePage2 context;
	private int initialScroll=0;//0表示第一个,1表示第二个,以此类推
	/**
	 * Index from 0 to 3 into columnBackgrounds, for the column the focus image sits over. keyDown
	 * keeps it in that range, and onChildAdded sets it from the column that reports.
	 */
	private int focusedColumn=0;
	/**
	 * The height of one row. The clip band is sized from it, but notifySelection writes 82
	 * literally, so a change here must be made there too.
	 */
	final float rowHeight = 82;
	/**
	 * The number of rows the clip band spans.
	 */
	float rowScale = 5;
	/**
	 * Field initializers run once, right after the superclass constructor returns, so centerY
	 * keeps the getHeight() of that moment. For example, getHeight() = 720 gives (720 - 82) * 0.5 = 319.
	 */
	final float centerY = (getHeight() - rowHeight) * 0.5f;
	float baseY =  0;

	public FilterView(BasePage2 context){
		super(context);
		this.context  = context;
		// After construction only the background, the loading view and the empty label exist. The
		// set*Index methods and notifySelection leave the columns alone until setCategory creates
		// them.
		initBackground();
	}

	/**
	 * For each column, takes the visible item whose getY() lies in (centerY - 41, centerY + 41], a
	 * band one rowHeight (82) tall. If none does, the earlier selection stays. The listener is
	 * called once, after all four columns are read.
	 */
	final void notifySelection(){
		// The columns are scanned in the order year, area, type, sort. The four blocks differ only
		// in their list and field.
		if(yearList != null){
			int position = yearList.getFirstVisibleIndex();
			int lastVisible = yearList.getLastVisibleIndex();
			// If several visible items fall inside the band, the highest index scanned wins. The
			// position is used unchanged as the index into the column's items.
			for(;position <= lastVisible;position ++){
				com.badlogic.gdx.a.a.Actor actor = yearList.getItemAt(position);
				if(actor != null && actor.getY() > centerY - 0.5f * 82 && actor.getY() <= centerY + 0.5f * 82){
					if(yearItems != null && yearItems.size() > 0){
						selectedYear = yearItems.get(position);
					}
				}
			}
		}
		if(areaList != null){
			int position = areaList.getFirstVisibleIndex();
			int lastVisible = areaList.getLastVisibleIndex();
			for(;position <= lastVisible;position ++){
				com.badlogic.gdx.a.a.Actor actor = areaList.getItemAt(position);
				if(actor != null && actor.getY() > centerY - 0.5f * 82 && actor.getY() <= centerY + 0.5f * 82){
					if(areaItems != null && areaItems.size() > 0){
						selectedArea = areaItems.get(position);
					}
				}
			}
		}
		if(typeList != null){
			int position = typeList.getFirstVisibleIndex();
			int lastVisible = typeList.getLastVisibleIndex();
			for(;position <= lastVisible;position ++){
				com.badlogic.gdx.a.a.Actor actor = typeList.getItemAt(position);
				if(actor != null && actor.getY() > centerY - 0.5f * 82 && actor.getY() <= centerY + 0.5f * 82){
					if(typeItems != null && typeItems.size() > 0){
						selectedType = typeItems.get(position);
					}
				}
			}
		}
		if(sortList != null){
			int position = sortList.getFirstVisibleIndex();
			int lastVisible = sortList.getLastVisibleIndex();
			for(;position <= lastVisible;position ++){
				com.badlogic.gdx.a.a.Actor actor = sortList.getItemAt(position);
				if(actor != null && actor.getY() > centerY - 0.5f * 82 && actor.getY() <= centerY + 0.5f * 82){
					if(sortItems != null && sortItems.size() > 0){
						selectedSort = sortItems.get(position);
					}
				}
			}
		}
		
		if(listener != null){
			listener.onTypesSelected(selectedSort, selectedType, selectedArea, selectedYear);
		}
	}

	/**
	 * Every call adds a new set of backgrounds, lists and adapters and appends four more entries
	 * to columnBackgrounds, while focusedColumn reaches only the first four, so this runs once per
	 * view.
	 */
	public void setCategory(CategoryModel model){
		this.category = model;
		// CategoryPage2 has already added the id -1 entries and the sorts, so index 0 here is the
		// '不限' entry or the first sort.
		this.typeItems = model.getType();
		this.areaItems = model.getArea();
		this.yearItems = model.getYear();
		this.sortItems = model.getSort();

		if(sortItems != null && sortItems.size() > 0){
			selectedSort = sortItems.get(0);
		}
		if(yearItems != null && yearItems.size() > 0){
			selectedYear = yearItems.get(0);
		}
		if(areaItems != null && areaItems.size() > 0){
			selectedArea = areaItems.get(0);
		}
		if(typeItems != null && typeItems.size() > 0){
			selectedType = typeItems.get(0);
		}
		
		leftBg=ViewFactory.createResourceActor(getResources(), R.drawable.video_select_left_bg);
		leftBg.a_(94, 0);
		leftBg.c_(columnWidth, columnHeight);
		c(leftBg);
		
		middleLeftBg=ViewFactory.createResourceActor(getResources(), R.drawable.video_select_middle_left_bg);
		middleLeftBg.a_(366, 0);
		middleLeftBg.c_(columnWidth, columnHeight);
		c(middleLeftBg);
		
		middleRightBg=ViewFactory.createResourceActor(getResources(), R.drawable.video_select_middle_right_bg);
		middleRightBg.a_(638, 0);
		middleRightBg.c_(columnWidth-1, columnHeight);
		c(middleRightBg);
		
		rightBg=ViewFactory.createResourceActor(getResources(), R.drawable.video_select_right_bg);
		rightBg.a_(909, 0);
		rightBg.c_(columnWidth, columnHeight);
		c(rightBg);

		// This order follows the columns: focusedColumn 0, set for sortList, selects leftBg, and
		// 3, set for yearList, selects rightBg.
		columnBackgrounds.add(leftBg);
		columnBackgrounds.add(middleLeftBg);
		columnBackgrounds.add(middleRightBg);
		columnBackgrounds.add(rightBg);
		
		// onChildAdded and keyDown place this image at the focused background's centre minus half
		// its own width. Example: a background with getX() = 94 and getWidth() = 272, under an
		// image 294 wide, gives 136 + 94 - 147 = 83.
		focusImage=ViewFactory.createResourceActor(getResources(), R.drawable.video_select_item_focused);
		focusImage.c_(294, 102);
		focusImage.a_(83, 310);
		c(focusImage);
		focusImage.setFocusable(false);

		clipGroup = new ClipGroup(getResources());
		clipGroup.c_(1280, 720);
		
		// The clip band holds rowScale rows centred on getHeight(). With getHeight() = 720, offsetY = 360 - 82 *
		// 2.5 = 155 and the height is 82 * 5 = 410, spanning 155 to 565.
		float offsetY  = getHeight() / 2 - rowHeight * (rowScale / 2);
		float clipWidth = 1280;
		float clipHeight = rowHeight * rowScale;
		clipGroup.setClipBounds(new Rectangle(0, offsetY, clipWidth, clipHeight));
		
		c(clipGroup);
		
		// The four lists get the same settings apart from their x. Keep them alike, because
		// notifySelection checks one shared centre band, derived from centerY, for all four.
		sortList = new GridView(getResources());
		clipGroup.c(sortList);
		sortList.c_(columnWidth, columnHeight);
		sortList.setTargetScroll(initialScroll);
		sortList.a_(92, baseY);
		sortList.setOrientation(0);
		sortList.setColumnCount(1);
		sortList.setOffsetX(centerY);
		sortList.setOffsetY(centerY);
		sortList.setSpanCount(0);
		// Only up and down are enabled on each list; left and right are handled by keyDown in this
		// group.
		sortList.enableDirection(KeyEvent.KEYCODE_DPAD_UP);
		sortList.enableDirection(KeyEvent.KEYCODE_DPAD_DOWN);
		
		typeList = new GridView(getResources());
		clipGroup.c(typeList);
		typeList.c_(columnWidth, columnHeight);
		typeList.setTargetScroll(initialScroll);
		typeList.a_(366, baseY);
		typeList.setOrientation(0);
		typeList.setColumnCount(1);
		typeList.setOffsetX(centerY);
		typeList.setOffsetY(centerY);
		typeList.setSpanCount(0);
		typeList.enableDirection(KeyEvent.KEYCODE_DPAD_UP);
		typeList.enableDirection(KeyEvent.KEYCODE_DPAD_DOWN);
		
		areaList = new GridView(getResources());
		clipGroup.c(areaList);
		areaList.c_(columnWidth, columnHeight);
		areaList.setTargetScroll(initialScroll);
		areaList.a_(640, baseY);
		areaList.setOrientation(0);
		areaList.setColumnCount(1);
		areaList.setOffsetX(centerY);
		areaList.setOffsetY(centerY);
		areaList.enableDirection(KeyEvent.KEYCODE_DPAD_UP);
		areaList.enableDirection(KeyEvent.KEYCODE_DPAD_DOWN);
		areaList.setSpanCount(0);

		yearList = new GridView(getResources());
		clipGroup.c(yearList);
		yearList.c_(columnWidth, columnHeight);
		yearList.setTargetScroll(initialScroll);
		yearList.a_(914, baseY);
		yearList.setColumnCount(1);
		yearList.setOrientation(0);
		yearList.setOffsetX(centerY);
		yearList.setOffsetY(centerY);
		yearList.setSpanCount(0);
		yearList.enableDirection(KeyEvent.KEYCODE_DPAD_UP);
		yearList.enableDirection(KeyEvent.KEYCODE_DPAD_DOWN);
		
		// TypeListAdapter calls size() on its list, so each of the four lists must be non-null at
		// this point.
		sortAdapter = new TypeListAdapter(context, sortItems);
		sortList.setAdapter(sortAdapter);
		typeAdapter = new TypeListAdapter(context, typeItems);
		typeList.setAdapter(typeAdapter);
		areaAdapter = new TypeListAdapter(context, areaItems);
		areaList.setAdapter(areaAdapter);
		yearAdapter = new TypeListAdapter(context, yearItems);
		yearList.setAdapter(yearAdapter);
		
		// This view is the item-select listener of every list, which ends in onChildAdded. Clicks
		// go to a separate listener for each column.
		sortList.setItemSelectListener(this);
		typeList.setItemSelectListener(this);
		areaList.setItemSelectListener(this);
		yearList.setItemSelectListener(this);
		
		sortList.setItemClickListener(new SortClickListener(this));
		
		typeList.setItemClickListener(new TypeClickListener(this));
		
		areaList.setItemClickListener(new AreaClickListener(this));
		
		yearList.setItemClickListener(new ItemSelectListener(this));
		
		
		//默认选中第一个
		sortList.requestFocus();
	}

	public void setListener(TypeCallback listener){
		this.listener = listener;
	}

	/**
	 * Finds the reporting column by the parent of child, stores items.get(index) as that column's
	 * pick, sets focusedColumn and slides focusImage over that column in 0.2 s. No listener is
	 * notified here.
	 */
	@Override
	public void onChildAdded(int index, com.badlogic.gdx.a.a.Actor child) {
		if(child.getParent() == sortList){
			if(sortItems != null && sortItems.size() > 0){
				selectedSort = sortItems.get(index);
			}
			focusedColumn=0;
			// The same focusImage expression appears in each branch here and in keyDown. It reads
			// only columnBackgrounds.get(focusedColumn) and focusImage, so keep the copies in
			// step.
			focusImage.addAction(com.badlogic.gdx.a.a.a.Actions.moveTo(columnBackgrounds.get(focusedColumn).getWidth()/2f+columnBackgrounds.get(focusedColumn).getX()-focusImage.getWidth()/2f, focusImage.getY(), 0.2f));
		}
		if(child.getParent() == typeList){
			if(typeItems != null && typeItems.size() > 0){
				selectedType = typeItems.get(index);
			}
			focusedColumn=1;
			focusImage.addAction(com.badlogic.gdx.a.a.a.Actions.moveTo(columnBackgrounds.get(focusedColumn).getWidth()/2f+columnBackgrounds.get(focusedColumn).getX()-focusImage.getWidth()/2f, focusImage.getY(), 0.2f));
		}
		if(child.getParent() == areaList){
			if(areaItems != null && areaItems.size() > 0){
				selectedArea = areaItems.get(index);
			}
			focusedColumn=2;
			focusImage.addAction(com.badlogic.gdx.a.a.a.Actions.moveTo(columnBackgrounds.get(focusedColumn).getWidth()/2f+columnBackgrounds.get(focusedColumn).getX()-focusImage.getWidth()/2f, focusImage.getY(), 0.2f));
		}
		if(child.getParent() == yearList){
			if(yearItems != null && yearItems.size() > 0){
				selectedYear = yearItems.get(index);
			}
			focusedColumn=3;
			focusImage.addAction(com.badlogic.gdx.a.a.a.Actions.moveTo(columnBackgrounds.get(focusedColumn).getWidth()/2f+columnBackgrounds.get(focusedColumn).getX()-focusImage.getWidth()/2f, focusImage.getY(), 0.2f));
		}
	}

	/**
	 * Called from the constructor, so these actors are added to the group before any column from
	 * setCategory.
	 */
	public void initBackground(){
		background = ViewFactory.createResourceActor(getResources(),
				R.drawable.video_select_bg);
		background.a_(0, 0);
		background.c_(1280, 720);
		c(background);

		loadingView = new LoadingView(getResources());
		loadingView.a_(580, 300);
		loadingView.a_(false);
		loadingView.setFocusable(false);
		c(loadingView);
		
		emptyLabel = new com.badlogic.gdx.a.a.b.Label(getResources(), "暂无数据");
		emptyLabel.a_(0, 0);
		emptyLabel.c_(1280, 720);
		emptyLabel.setFocusable(false);
		emptyLabel.setAlignFlags(1);
		emptyLabel.a_(false);
		c(emptyLabel);
	}

	/**
	 * Does nothing without a category. Otherwise it maps category ids 2 to 6, 8 and 9 to an event
	 * name and joins the non-null picked names with no separator. For example, sort '最新' and type
	 * '不限', with no area or year, give '最新不限'. The result is passed under the key "click" to
	 * com.b.a.f.a.
	 */
	public void reportClick(){
		String id = null;
		if(category != null){
			switch(category.getId()){
			case 2:
				id = "filter_film";
				break;
			case 3:
				id = "filter_teleplay";
				break;
			case 4:
				id = "filter_cartoon";
				break;
			case 5:
				id = "filter_documentary";
				break;
			case 6:
				id = "filter_variety";
				break;
			case 8:
				id = "filter_class";
				break;
			case 9:
				id = "filter_music";
				break;
			}
			com.badlogic.gdx.utils.StringBuilder stringBuilder = new com.badlogic.gdx.utils.StringBuilder();
			if(selectedSort != null){
				stringBuilder.append(selectedSort.getName());
			}
			if(selectedType != null){
				stringBuilder.append(selectedType.getName());
			}
			if(selectedArea != null){
				stringBuilder.append(selectedArea.getName());
			}
			if(selectedYear != null){
				stringBuilder.append(selectedYear.getName());
			}
			
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("click", stringBuilder.toString());
			com.b.a.f.a(App.instance, id, map);
		}
		
	}

	/**
	 * Right and left move focusedColumn within 0 to 3 and slide focusImage over the new column in
	 * 0.2 s; at either end the key changes nothing here. Example: at column 3, RIGHT leaves 3.
	 * Every key, these included, still goes to super.keyDown, and its result is returned.
	 */
	@Override
	public boolean keyDown(int keyCode) {
		if(keyCode==KeyEvent.KEYCODE_DPAD_RIGHT){
			if(focusedColumn<3){
				focusedColumn++;
				focusImage.addAction(com.badlogic.gdx.a.a.a.Actions.moveTo(columnBackgrounds.get(focusedColumn).getWidth()/2f+columnBackgrounds.get(focusedColumn).getX()-focusImage.getWidth()/2f, focusImage.getY(), 0.2f));
			}
		}else if(keyCode==KeyEvent.KEYCODE_DPAD_LEFT){
			if(focusedColumn>0){
				focusedColumn--;
				focusImage.addAction(com.badlogic.gdx.a.a.a.Actions.moveTo(columnBackgrounds.get(focusedColumn).getWidth()/2f+columnBackgrounds.get(focusedColumn).getX()-focusImage.getWidth()/2f, focusImage.getY(), 0.2f));
			}
		}
		return super.keyDown(keyCode);
	}

	/**
	 * Unlike the other three setters, this one calls selectItem(index, true), not selectItemAt.
	 * All four need setCategory first. With a non-empty list the index must lie inside it, or get
	 * throws IndexOutOfBoundsException; a null or empty list leaves the pick unchanged.
	 */
	public void setSortIndex(int index){
		if(sortList != null){
			sortList.selectItem(index, true);
			if(sortItems != null && sortItems.size() > 0){
				selectedSort = sortItems.get(index);
			}
		}
	}
	public void setAreaIndex(int index){
		if(areaList != null){
			areaList.selectItemAt(index);
			if(areaItems != null && areaItems.size() > 0){
				selectedArea = areaItems.get(index);
			}
		}
	}
	public void setYearIndex(int index){
		if(yearList != null){
			yearList.selectItemAt(index);
			if(yearItems != null && yearItems.size() > 0){
				selectedYear = yearItems.get(index);
			}
		}
	}
	public void setTypeIndex(int index){
		if(typeList != null){
			typeList.selectItemAt(index);
			if(typeItems != null && typeItems.size() > 0){
				selectedType = typeItems.get(index);
			}
		}
	}
	
	/**
	 * CategoryPage2 calls this from runnables posted to the render thread, around each load.
	 */
	public void showLoading(boolean show){
		if(loadingView != null){
			loadingView.a_(show);
		}
	}
	
	
	/**
	 * Used both for an empty or unmatched result and for a failed load.
	 */
	public void setEmptyVisible(boolean show){
		if(emptyLabel != null){
			emptyLabel.a_(show);
		}
	}
}
