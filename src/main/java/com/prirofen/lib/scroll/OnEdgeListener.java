package com.prirofen.lib.scroll;

/**
 * Reason 1 always arrives with isLastPage false and step 0.
 */
public interface OnEdgeListener {
	/** 边界处理时的回调接口
	 * @param keyCode
	 * @param reason  1表示按键按下时触发，2表示到达边界时触发
	 * @param isLastPage 是否已无法继续翻页
	 * @param step 表示边界过后的移动次数
	 */
	public abstract void onEdgeEvent(int keyCode,int reason,boolean isLastPage,int step);

}
