/*
 * Keeps the app's in-memory message list in one shared instance and links it to broadcasts. The
 * first getInstance call builds the instance, creates a MsgReceiver and registers it for the
 * "com.prirofen.tuzi3.msg" action through App.instance, so that object must already exist.
 * Broadcasts then reach the MsgListener set with setListener, while message lists reach the
 * MsgCallback only when notifyMessages is called. setMessages, removeByAction, clearMessages and
 * getMessages all work on the same list; unregister detaches the receiver but leaves the instance
 * in place.
 */
package com.prirofen.tuzi3.usermsg;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import com.prirofen.lib.gdx.App;

import java.util.ArrayList;

/**
 * 消息管理类
 *
 */
public class MsgManager {

	public BroadcastReceiver receiver;
    MsgListener listener;
	// 消息相关
	private ArrayList<UserMsgModel> messages;
	private MsgCallback callback;

	/**
	 * Public and writable, so other code can read it directly; within this class, getInstance is
	 * the only place that fills it.
	 */
	public static MsgManager instance;

	/**
	 * Registration happens inside the constructor, so building the instance and subscribing to
	 * broadcasts cannot be separated.
	 */
	private MsgManager() {
		this.messages = new ArrayList<UserMsgModel>();
		receiver = new MsgReceiver(this);
		register();
	}
	/**
	 * Synchronized so two threads calling at once build and register only one instance.
	 */
	public static synchronized MsgManager getInstance() {
		if (instance == null) {
			instance = new MsgManager();
		}
		return instance;
	}
	private void register() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.prirofen.tuzi3.msg");
		App.instance.registerReceiver(receiver, filter);
	}

	public void setListener(MsgListener listener) {
		this.listener = listener;
	}

	public void setCallback(MsgCallback callback) {
		this.callback = null;
		this.callback= callback;
	}

	/**
	 * 删除指定类型的消息
	 *
	 * @param msgType
	 */
	public void removeByAction(String msgType) {
		// Copies every message whose type differs from msgType, then refills the held list with
		// the copy; for example types [a, b, a] with msgType "a" leave [b]. msgType must not be
		// null, since equals is called on it; held messages with a null type are kept.
		ArrayList<UserMsgModel> temp = new ArrayList<>();
		for(int i = 0; i < messages.size();i++){
			if (!msgType.equals(messages.get(i).getMsgType())) {
				temp.add(messages.get(i));
			}
		}
		messages.clear();
		messages.addAll(temp);
		temp.clear();
	}

	/**
	 * Messages of the types in the new list replace the held ones of those types; other types are
	 * kept.
	 */
	public void setMessages(ArrayList<UserMsgModel> messages) {
		// Null types skip the removal pass but are still appended below. For held [a1, b1] and new
		// [a2, x] where x has a null type, a1 is removed and the result is [b1, a2, x].
		for (int i = 0; i < messages.size(); i++) {
			if (messages.get(i).getMsgType() != null) {
				removeByAction(messages.get(i).getMsgType());
			}
		}
		// The given list's elements are added, not the list itself, so later changes to the
		// caller's list do not reach the held one.
		this.messages.addAll(messages);
	}
	public void unregister() {
		App.instance.unregisterReceiver(receiver);
	}
	/**
	 * The list is handed on unchanged and is not stored; with no callback set it is dropped.
	 */
	public void notifyMessages(final ArrayList<UserMsgModel> list) {
		if (callback != null) {
			callback.onMessages(list);
		}
	}

	// 获取全部消息
	public ArrayList<UserMsgModel> getMessages() {
		// Returns the held list itself, so a caller that changes it changes the manager's state.
		return messages;
	}

	// 清空消息
	public void clearMessages() {
		messages.clear();
	}
}
