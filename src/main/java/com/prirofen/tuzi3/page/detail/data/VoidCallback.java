/*
 * Callback with no arguments; ReportController calls it right after submitting a report.
 */
package com.prirofen.tuzi3.page.detail.data;

public interface VoidCallback {

	void call();
	
}
