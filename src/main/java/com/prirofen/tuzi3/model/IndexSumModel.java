/*
 * Holds a status and three counts, all kept as strings, with the fields declared after their
 * accessors. Each getter and setter only reads or writes its own field, and all four are null
 * until set.
 */
package com.prirofen.tuzi3.model;

public class IndexSumModel {
    public String getCollect_count() {
		return collect_count;
	}
	public String getFiler_count() {
		return filer_count;
	}
	public String getHistory_count() {
		return history_count;
	}
	public String getStatus() {
		return status;
	}
	public void setCollect_count(String collect_count) {
		this.collect_count = collect_count;
	}
	public void setFiler_count(String filer_count) {
		this.filer_count = filer_count;
	}
	public void setHistory_count(String history_count) {
		this.history_count = history_count;
	}
	public void setStatus(String status) {
		this.status = status;
	}

	private String status;
    private String filer_count;
    private String collect_count;
    private String history_count;
}
