/*
 * Holds the on-screen chat panel, a right-aligned RelativeLayout with a ListView bound to a
 * BarrageChatAdapter, hidden until messages arrive. updateList appends messages and sets the
 * panel's visibility from the show flag and the item count. It then posts a delayed message to a
 * main-looper Handler, which refreshes the adapter and scrolls to the last row. show and hide set
 * that flag, so messages arriving while the panel is hidden keep it hidden. The class also builds
 * JSON command strings for heartbeat, room login and room logout from the stored vid and vtype.
 * Its IBarrage playback methods are empty or return null or false.
 */
package com.prirofen.tvplayer.base.barrage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.prirofen.tuzi3.R;
import com.prirofen.tvplayer.base.common.Size;
import com.prirofen.tvplayer.base.model.ChatModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BarrageChatView implements IBarrage{

	private Context mContext;
	ListView mListView;
	BarrageChatAdapter mBarrageAdapter;
	private RelativeLayout mRelativeLayout;
	private String vtype;
	private String vid;
	private Handler mHandler;
	/**
	 * Starts true, so the panel appears as soon as messages arrive unless hide has been called.
	 */
	private boolean isShow = true;
	public BarrageChatView(Context context) {
		mContext = context;
		mRelativeLayout = new RelativeLayout(mContext);
		// The panel is 430 by 720 scaled units, pinned to the right edge and stretched from top to
		// bottom. The list inside is 330 wide and also right-aligned, which leaves the left 100
		// units of the panel showing only background.
		RelativeLayout.LayoutParams rptabl = new RelativeLayout.LayoutParams(Size.$().w(430), Size.$().h(720));
		rptabl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rptabl.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		rptabl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		mRelativeLayout.setLayoutParams(rptabl);
		mRelativeLayout.setBackgroundResource(R.drawable.barrage_chat_back);
		
		mListView = new ListView(mContext);
		mListView.setDivider(mContext.getResources().getDrawable(
				R.drawable.barrage_chat_item));
		
		RelativeLayout.LayoutParams rpLefttabl = new RelativeLayout.LayoutParams(
				Size.$().w(330),
				Size.$().h(720));
		rpLefttabl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rpLefttabl.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		rpLefttabl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		
		mRelativeLayout.addView(mListView, rpLefttabl);
		List<ChatModel> list = new ArrayList<ChatModel>();
		mBarrageAdapter = new BarrageChatAdapter(mContext, list);
		mListView.setAdapter(mBarrageAdapter);
		mListView.setSelection(mBarrageAdapter.getCount() - 1);
		mRelativeLayout.setVisibility(View.GONE);
		// 刷新列表并滚动到最后一条
		mHandler = new Handler(Looper.getMainLooper()){
			public void dispatchMessage(Message msg) {
				mBarrageAdapter.notifyDataSetChanged();
				mListView.setSelection(mBarrageAdapter.getCount() - 1);
				super.dispatchMessage(msg);
			};
		};
	}

	@Override
	public SurfaceView getSurfaceView() {
		return null;
	}

	@Override
	public void stop() {
		
	}

	@Override
	public void release() {
		
	}

	@Override
	public boolean isPlaying() {
		return false;
	}

	@Override
	public boolean isStart() {
		return false;
	}

	@Override
	public void addBarrageFromWebData(String s) {

	}

	@Override
	public void addBarrage(String data, long relativeTime) {
		
	}

	@Override
	public void enableDanmakuDrawingCache(boolean enable) {

	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void seekTo(long msec) {
		
	}

	@Override
	public void start() {
		
	}

	@Override
	public Object getBarrage() {
		return null;
	}

	public View getBarrageView() {
		return mRelativeLayout;
	}
	
	/**
	 * Heartbeat command: a one-element array that serialises as [1003].
	 */
	public String getBeatsMsg(){
		JSONArray msgArray = new JSONArray();
		msgArray.put(1003);
		return msgArray.toString();
	}
	
	/**
	 * Builds an array of 1001, then an object with vid and vtype, then numFlag. For example,
	 * numFlag 5 adds a trailing 5, while numFlag 0 leaves that element out. If a JSONException
	 * occurs it is logged and an empty string is returned.
	 */
	public String getLoginRoomMessage(int numFlag) {
		JSONArray msgArray = new JSONArray();
		String msg = "";
		try {
			msgArray.put(1001);
			JSONObject jsobj = new JSONObject();
			jsobj.put("vid", this.vid);
			jsobj.put("vtype", this.vtype);
			msgArray.put(jsobj);
	
			if (numFlag != 0) {
				msgArray.put(numFlag);
			}
			msg = msgArray.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return msg;
	}
	
	/**
	 * Same shape as the login message, but with code 1002 and never a trailing flag.
	 */
	public String getLogoutRoomMessage() {
		JSONArray msgArray = new JSONArray();
		String msg = "";
		try {
			msgArray.put(1002);
			JSONObject jsobj = new JSONObject();
			jsobj.put("vid", this.vid);
			jsobj.put("vtype", this.vtype);
			msgArray.put(jsobj);
			msg = msgArray.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return msg;
	}
	
	/**
	 * Messages are appended and never replace earlier ones. The ListView learns of the change only
	 * when the handler runs about 500 ms later. Several calls within that window each post a
	 * message, and each one triggers its own refresh and scroll.
	 */
	public void updateList(List<ChatModel> list) {
		if (this.mBarrageAdapter != null) {
			this.mBarrageAdapter.addList(list);
			if (this.isShow && this.mBarrageAdapter.getCount() > 0) {
				this.mRelativeLayout.setVisibility(View.VISIBLE);
			} else {
				this.mRelativeLayout.setVisibility(View.GONE);
			}

			this.mHandler.sendEmptyMessageDelayed(1, 500L);
		}
	}
	
	/**
	 * Parses the same nested msg.message.content.text structure as the proxy, but keeps only the
	 * non-empty text strings and drops the avatar.
	 */
	public List<String> getMsgFromJsonArray(JSONArray array){
		List<String> list = new ArrayList<String>();
		if(array!=null){
			int length = array.length();
			for(int i=0;i< length;i++){
				try {
					JSONObject jObject = array.getJSONObject(i);
					String avatar = jObject.getString("avatar");
					String msgParent = jObject.getString("msg");
					if(!TextUtils.isEmpty(msgParent)){
						JSONObject msgJSONObject = new JSONObject(msgParent);
						if(msgJSONObject !=null){
							JSONObject jmessage = msgJSONObject.getJSONObject("message");
							if(jmessage!=null){
								JSONObject content = jmessage.getJSONObject("content");
								if(content!=null){
									String msg = content.getString("text");
									if(!TextUtils.isEmpty(msg)){
										list.add(msg);
									}
								}
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return list;
		}else{
			return list;
		}
	
	}
	
	@Override
	public void show() {
		this.isShow = true;
		// Showing with no messages keeps the panel gone. It becomes visible on the next updateList
		// that leaves the count above zero.
		if (this.mBarrageAdapter.getCount() <= 0) {
			this.mRelativeLayout.setVisibility(View.GONE);
		} else {
			this.mRelativeLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void hide() {
		this.isShow = false;
		this.mRelativeLayout.setVisibility(View.GONE);
	}

}
