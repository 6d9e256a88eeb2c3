/*
 * Builds the barrage overlay: a full-screen RelativeLayout sized from a 1280x720 design through
 * Size, holding a 330-wide ListView aligned to the top right. The list starts with fixed sample
 * comments and is scrolled to the last one. updateIfChanged and replaceBarrage track the current
 * key/value pair and empty the list when moving away from a pair that had both parts set. The
 * enabled flag is only stored and returned here, and clearBarrages frees cached emoticon bitmaps.
 */
package com.prirofen.tuzi3.barrage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.prirofen.tuzi3.expression.EmoticonCache;
import com.prirofen.tvplayer.base.common.Size;

import java.util.ArrayList;

public class BarrageController {
	private Context context;
	private RelativeLayout container;
	private ListView listView;
	boolean enabled=false;
	private Handler handler;
	private String currentKey;
	private String currentValue;
	private BarrageAdapter adapter;

	public BarrageController(Context context) {
		this.context = context;
		Size.$().activate(context);
		// Handler bound to the main looper, so anything posted to it runs on the UI thread.
		handler=new BarrageHandler(this, Looper.getMainLooper());
		container = new RelativeLayout(this.context);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				Size.$().w(1280),
				Size.$().h(720));
		container.setLayoutParams(layoutParams);
		listView = new ListView(this.context);
		RelativeLayout.LayoutParams listViewLayoutParams = new RelativeLayout.LayoutParams(
				Size.$().w(330),
				Size.$().h(720));
		listViewLayoutParams
				.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		listViewLayoutParams
			.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		container.addView(listView, listViewLayoutParams);
		ArrayList<String> list = new ArrayList<String>();
		list.add("广告确实有点。除了视觉效果外就开头给的剧情很有意思，一直...");
		list.add("楼上你太认真了[哈哈]");
		list.add("我看到韩庚直接被这部电影倒胃口了");
		list.add("不知道为什么当镜头来到了香港我开始不停笑，巨资广告吗");
		list.add("请不要在广告中插入变形金刚");
		list.add("不知道为什么当镜头来到了香港我开始不停笑，巨资广告吗");
		list.add("我去，看评论不怎么讨好呢。还好我没看……尚存一点好感");
		list.add("憋着一泡尿，还是看完了！无尿点，但槽点蛮多。一直在找冰冰在哪里，后半段她终于出现了！整体结构和逻辑有点混乱，变形和打斗依旧精彩，3D弱，威震天涅槃重生，谁该为这场错误买单？我看着这系列一步步走来，代表的是我大学生活的印记！当影厅零点场坐满影迷，等片子结尾，我毕业了，变5快点到来吧");
		list.add("太！难！看！了！又！臭！又！长！卖拷贝这个直男癌晚期到底多恨变形金刚才能把它毁成这样，头一次发现，催肾上腺素的动作片也能无法给人带来任何快感，只有无止境的生理不适。变形金刚成了彻底的神经病，没完没了的撕逼，像一场对金钱和特效丧心病狂的家暴。中国元素没必要说，傻逼火上浇油。");
		list.add("变形金刚绝迹的真正幕后原因是：发改委又提油价了。～～～～这次国产广告再次大放神威：除了VIP老顾客伊利舒化奶，还有专坑自己人的安利纽崔莱，CIA纷纷改用联想电脑，美国德州乡下竟然有建行的提款机！总结下来，插入广告数量比露面的机器人数量还多，充分说明了我们国产品牌已经代替机器人成了主角。");
		list.add("首映场。卖拷贝终于拍到让我看见视觉效果就吐的地步了。");
		list.add("史上最烂！去电影院[哈哈][睡觉]看会让你想骂人！一群逗比拽着些恶心[坏笑]的台词逗你玩儿，全片基本没有合理的地方！更别提他妈[哭]的植入广告和穿越了，那都不能叫植入了，中国群星一起来亮相，变形金刚4热情为您代言，盘点变4广告的视频绝对能火。人物，剧情无一不挑战着你的下限，变4为业界树立了不可逾越的标杆~~~~");
		adapter = new BarrageAdapter(context, list);
		listView.setAdapter(adapter);
		// With the twelve sample strings, this selects index 11, so the list opens showing its
		// bottom row.
		listView.setSelection(adapter.getCount() - 1);
	}

	public View getView() {
		return container;
	}

	/**
	 * key and value must be non-null, because equals is called on them. Example: when the current
	 * pair is ("a","1"), a call with ("a","2") clears the list and stores the new pair. On the
	 * first call the current pair is null, so nothing is cleared.
	 */
	public void updateIfChanged(String key, String value) {
		if (!key.equals(currentKey) || !value.equals(currentValue)) {
			if (!TextUtils.isEmpty(currentKey)
					&& !TextUtils.isEmpty(currentValue)) {
				resetAdapter(currentKey, currentValue);
			}
			currentKey = key;
			currentValue = value;
		}
	}

	public void setVisible(boolean visible) {
		if (visible) {
			container.setVisibility(View.VISIBLE);
		} else {
			container.setVisibility(View.GONE);
		}
	}

	/**
	 * Unlike updateIfChanged, this clears the list even when the same pair is passed again.
	 */
	public void replaceBarrage(String key, String value) {
		if (!TextUtils.isEmpty(currentKey) && !TextUtils.isEmpty(currentValue)) {
			resetAdapter(currentKey, currentValue);
		}
		currentKey = key;
		currentValue = value;
	}

	public void setEnabled(boolean enabled){
		this.enabled=enabled;
	}
	public boolean getEnabled(){
		return enabled;
	}
	public void clearBarrages() {
		EmoticonCache.getInstance(context).recycleBitmaps();
	}

	public void resetAdapter(String key, String value) {
		// The notify is needed so the ListView learns that the list is now empty; without it the
		// rows on screen keep pointing at items that are gone.
		adapter.clear();
		adapter.notifyDataSetChanged();
	}
}
