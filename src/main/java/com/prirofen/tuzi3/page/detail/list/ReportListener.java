/*
 * Receives a chosen report reason; ReportClickListener passes the grid position as time.
 */
package com.prirofen.tuzi3.page.detail.list;

public interface ReportListener {

	void onReport(String reason, int time);

}
