/*
 * Plain data holder for a search-category summary: a set of numbered text counters (count_1 to
 * count_13, with 7, 11 and 12 absent) plus user and actor counters, each read and written through
 * its own getter and setter. The counters are strings, not numbers, so any parsing happens in the
 * caller. Every field starts as the empty string, so a getter returns "" rather than null for any
 * counter never set. A setter stores whatever it is given, including null.
 */
package com.prirofen.tuzi3.model.vo;

public class VoSearchCategoryModel {
	/**
	 * The empty-string initializer is what a caller reads for this counter until setCount_2 runs.
	 */
	private String count_2 = "";
	
	private String count_3 = "";
	
	private String count_4 = "";
	
	private String count_5 = "";
	
	private String count_6 = "";
	
	private String count_8 = "";
	
	private String count_9 = "";
	
	private String count_10 = "";
	
	private String count_1 = "";
	
	private String count_13 = "";
	
	
	private String count_user = "";
	
	private String count_actor = "";


	public String getCount_1() {
		return count_1;
	}

	public String getCount_10() {
		return count_10;
	}

	public String getCount_13() {
		return count_13;
	}

	public String getCount_2() {
		return count_2;
	}

	public String getCount_3() {
		return count_3;
	}
	
	public String getCount_4() {
		return count_4;
	}

	public String getCount_5() {
		return count_5;
	}

	public String getCount_6() {
		return count_6;
	}

	public String getCount_8() {
		return count_8;
	}

	public String getCount_9() {
		return count_9;
	}
	
	public String getCount_actor() {
		return count_actor;
	}

	public String getCount_user() {
		return count_user;
	}


	public void setCount_1(String count_1) {
		this.count_1 = count_1;
	}

	public void setCount_10(String count_10) {
		this.count_10 = count_10;
	}
	public void setCount_13(String count_13) {
		this.count_13 = count_13;
	}
	public void setCount_2(String count_2) {
		this.count_2 = count_2;
	}
	public void setCount_3(String count_3) {
		this.count_3 = count_3;
	}
	public void setCount_4(String count_4) {
		this.count_4 = count_4;
	}
	public void setCount_5(String count_5) {
		this.count_5 = count_5;
	}
	public void setCount_6(String count_6) {
		this.count_6 = count_6;
	}
	public void setCount_8(String count_8) {
		this.count_8 = count_8;
	}
	public void setCount_9(String count_9) {
		this.count_9 = count_9;
	}
	
	public void setCount_actor(String count_actor) {
		this.count_actor = count_actor;
	}

	public void setCount_user(String count_user) {
		this.count_user = count_user;
	}

	public int string2Int(String i){
		return 0;
	}
}
