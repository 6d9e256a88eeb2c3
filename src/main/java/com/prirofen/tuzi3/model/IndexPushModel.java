/*
 * Carries a status, two counts kept as strings, seven integer counters and a list of
 * IntegralTipModel entries. Each is read and written through its own getter and setter, with no
 * checks. The integer counters start at zero, so a counter that is never set reads as 0, while the
 * string fields and the list read as null until set.
 */
package com.prirofen.tuzi3.model;

import java.util.ArrayList;

public class IndexPushModel {
    private String status;
    private String count_xx;
    private String count_ty;
    /**
     * These zero defaults cover only the int counters; nothing ties them to one another or to the
     * string counts above, so each must be set on its own.
     */
    private int count_msg = 0;
    private int count_friend = 0;
    private int count_friends_new = 0;
    private int count_recommend_new = 0;
    private int count_activity_new = 0;
    private int count_foucs_new = 0;
    private int count_fensi_new = 0;
    /**
     * Each entry pairs an int type with an integral string; the setter stores the given list
     * reference unchanged, so later edits to that list show up here.
     */
    private ArrayList<IntegralTipModel> tipModelList;
   
	public int getCount_activity_new() {
		return count_activity_new;
	}
	public int getCount_fensi_new() {
		return count_fensi_new;
	}
	public int getCount_foucs_new() {
		return count_foucs_new;
	}
	public int getCount_friend() {
		return count_friend;
	}
	public int getCount_friends_new() {
		return count_friends_new;
	}
	public int getCount_msg() {
		return count_msg;
	}
	public int getCount_recommend_new() {
		return count_recommend_new;
	}
	public String getCount_ty() {
		return count_ty;
	}
	public String getCount_xx() {
		return count_xx;
	}
	public String getStatus() {
		return status;
	}
	public ArrayList<IntegralTipModel> getTipModelList() {
		return tipModelList;
	}	
	public void setCount_activity_new(int count_activity_new) {
		this.count_activity_new = count_activity_new;
	}
	public void setCount_fensi_new(int count_fensi_new) {
		this.count_fensi_new = count_fensi_new;
	}
	public void setCount_foucs_new(int count_foucs_new) {
		this.count_foucs_new = count_foucs_new;
	}
	public void setCount_friend(int count_friend) {
		this.count_friend = count_friend;
	}
	public void setCount_friends_new(int count_friends_new) {
		this.count_friends_new = count_friends_new;
	}
	public void setCount_msg(int count_msg) {
		this.count_msg = count_msg;
	}
	public void setCount_recommend_new(int count_recommend_new) {
		this.count_recommend_new = count_recommend_new;
	}
	public void setCount_ty(String count_ty) {
		this.count_ty = count_ty;
	}
	public void setCount_xx(String count_xx) {
		this.count_xx = count_xx;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setTipModelList(ArrayList<IntegralTipModel> tipModelList) {
		this.tipModelList = tipModelList;
	}
	@Override
	public String toString() {
		// Builds a one-line summary for logging that leaves out count_msg, count_friend and
		// count_activity_new, so those must be read through their getters. A null tip list prints
		// as "null", and each entry prints through its default Object text.
		return "IndexPushModel [status=" + status + ", count_xx=" + count_xx
				+ ", count_ty=" + count_ty + ", count_friends_new="
				+ count_friends_new + ", count_recommend_new="
				+ count_recommend_new + ", count_foucs_new=" + count_foucs_new
				+ ", count_fensi_new=" + count_fensi_new + ", tipModelList="
				+ tipModelList + "]";
	}
}
