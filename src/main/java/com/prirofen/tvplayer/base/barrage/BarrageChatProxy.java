/*
 * Connects the player to the chat barrage. It owns one BarrageChatView, sets the view's starting
 * visibility from the saved barrage setting, and feeds it messages parsed from a JSON array
 * string. addBarrage turns each element's avatar, and the text nested in its msg field, into
 * ChatModel items and appends them to the view. layoutSurfaceView must be called to place the
 * view's layout inside the player's surface layout. registerChat and unRegisterChat attach and
 * detach a broadcast receiver for the chat action, whose handler takes no action.
 */
package com.prirofen.tvplayer.base.barrage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.prirofen.tvplayer.base.common.IPlayManager;
import com.prirofen.tvplayer.base.model.ChatModel;
import com.prirofen.tvplayer.common.PlayerSave;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 弹幕聊天代理类
 */
public class BarrageChatProxy implements IBarrageProxy {

	private Context mContext;
	public final static String TAG = "Barrage";
	private BarrageChatView mBarrage;
	private View mContentView;
	public BarrageChatProxy(Context mContext,IPlayManager mPlayManager){
		this.mContext = mContext;
		mBarrage = new BarrageChatView(mContext);
		// A saved value of 1 shows the barrage; any other value hides it.
		if(PlayerSave.getSavedBarrage(mContext) == 1){
			mBarrage.show();
		}else{
			mBarrage.hide();
		}
	}
	
	@Override
	public void onPlayerPrepare() {

	}

	@Override
	public void setBarrageNeedToRoload(boolean needToRoload) {

	}

	@Override
	public void start() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void seekTo(long l) {

	}

	@Override
	public void release() {

	}

	@Override
	public void focusPrepare(String addModel) {

	}

	@Override
	public void addBarrage(String full) {
		try {
			// A malformed top-level string throws here; the error is logged and the view is left
			// unchanged.
			JSONArray jArray = new JSONArray(full);
			List<ChatModel> list = getMsgFromJsonArray(jArray);
			if(list!=null){
				mBarrage.updateList(list);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Each element needs string fields avatar and msg, and msg is itself JSON text whose
	 * message.content.text holds the chat line. For example, an element with avatar a.png and msg
	 * {"message":{"content":{"text":"hi"}}} yields one ChatModel with cover a.png and text hi. An
	 * element is skipped if its msg or text is empty or a key is missing. A failing element is
	 * logged and the loop goes on. A null array gives an empty list.
	 */
	private List<ChatModel> getMsgFromJsonArray(JSONArray array){
		List<ChatModel> list = new ArrayList<ChatModel>();
		if(array!=null){
			int length = array.length();
			for(int i=0;i< length;i++){
				try {
					JSONObject jObject = array.getJSONObject(i);
					String avatar = jObject.getString("avatar");
					String msgParent = jObject.getString("msg");
					ChatModel model = new ChatModel();
					model.setCover(avatar);
					if(!TextUtils.isEmpty(msgParent)){
						JSONObject msgJSONObject = new JSONObject(msgParent);
						if(msgJSONObject !=null){
							JSONObject jmessage = msgJSONObject.getJSONObject("message");
							if(jmessage!=null){
								JSONObject content = jmessage.getJSONObject("content");
								if(content!=null){
									String msg = content.getString("text");
									model.setTxt(msg);
									if(!TextUtils.isEmpty(msg)){
										list.add(model);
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
		mBarrage.show();
	}

	@Override
	public void hide() {
		mBarrage.hide();
	}

    @Override
    public void adjustBarrageProgress(long barrageProgress) {

    }

    @Override
    public void layoutSurfaceView(RelativeLayout mSurfaceLayout) {
    	
		// Inserted at index 0, so the barrage panel is drawn beneath the surface layout's other
		// children.
		mContentView = mBarrage.getBarrageView();
		mSurfaceLayout.addView(mContentView, 0);
    }

    @Override
    public IBarrage getBarrage() {
        return mBarrage;
    }
    private BroadcastReceiver mChatReciever = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
        	final String action=intent.getAction();
            final String chatAction="com.prirofen.chat";
            if(action.equals(chatAction)){
            }
        }
    };

    @Override
    public void registerChat() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.prirofen.chat");
        mContext.registerReceiver(mChatReciever, intentFilter);
    }

    @Override
    public void unRegisterChat() {
        // Must follow a matching registerChat: Android throws IllegalArgumentException when
        // unregistering a receiver that is not registered.
        mContext.unregisterReceiver(mChatReciever);
    }

}
