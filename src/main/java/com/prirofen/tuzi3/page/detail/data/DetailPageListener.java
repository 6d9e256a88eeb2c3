/*
 * Callback set through which a detail view hands user actions such as play, collect and purchase
 * to its page.
 */
package com.prirofen.tuzi3.page.detail.data;

public interface DetailPageListener {

	void onTitleChanged(String title);
	
	void toggleCollect();
	
	void playEpisode();
	
	void playDefault();
	
	void purchase();
	
	void onRefresh();
	
	void onShare();

}
