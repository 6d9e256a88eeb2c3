/*
 * Holds one title's catalogue fields as strings and offers a static helper that turns a label such
 * as "更新至12集" into styled HTML text. buildHtmlString strips the label's first three characters and
 * its last character through findNum, wraps the remainder in colored font tags and parses the
 * markup with Html.fromHtml. Several getters are aliases that read the same field as another
 * getter.
 */
package com.prirofen.tvplayer.base.model;

import android.text.Html;
import android.text.Spanned;

/**
 * 该类保存电影信息。
 */
public class CollectMedia {
	private String category;
	private String desc;
	private String name;
	private String director;
	private String actors;
	private String pic;
	private String year;
	private String resolution;
	private String type;
	private String score;
	private String id;
	private String main_actors;
	private String comment_des;



	/**
	 * 根据颜色值生成font标签的内容. 例如传入ff0000，
	 * 最终生成的字符串为 font color="#ff0000"
	 */
	private static String buildColorString(String content) {
		return "font color=\"#" + content + "\"";

	}

	/**
	 * Only a String input is formatted; any other CharSequence, such as an already styled Spanned,
	 * or null, returns null. For "更新至12集" the markup built is <p><font
	 * color="#ffffff">更新至</font><h5><font color="#0090ff">12</font></h5><font
	 * color="#ffffff">集</p>, so only the middle part comes from the input and the fixed white text
	 * is written back regardless of the input's own first and last characters.
	 */
	public static CharSequence buildHtmlString(CharSequence text) {
		Spanned mStringBuilder = null;
		StringBuilder builder = null;
		if (text instanceof String) {
			String str = findNum((String) text);
			builder = new StringBuilder();
			builder.append("<p>");
			builder.append("<").append(buildColorString("ffffff")).append(">")
			.append("更新至").append("</font>");
			builder.append("<h5>").append("<").append(buildColorString("0090ff")).
				  append(">").append(str).append("</font>").append("</h5>");
			builder.append("<").append(buildColorString("ffffff")).append(">")
			.append("集").append("</p>");
			mStringBuilder = Html.fromHtml(builder.toString());
		}
		return mStringBuilder;

	}

	/**
	 * 去掉text的前三个字符和最后一个字符，取中间的集数
	 */
	private static String findNum(String text) {
		// Text shorter than four characters has no number between the prefix and the suffix, and
		// exactly four characters yields an empty string. For example, "更新至12集" becomes "12集"
		// and then "12".
		if (text.length() < 4) {
			return "";
		}
		String trimmed = text.substring(3);
		return trimmed.substring(0, trimmed.length() - 1);

	}

	public String getActors() {
		return actors;
	}

	public String getCategory() {
		return category;
	}

	public String getComment_des() {
		return comment_des;
	}

	/**
	 * Reads name, the same field as getName; likewise getDetailMvIntroduce reads desc,
	 * getDetailMvDirector reads director and getImageURL reads pic.
	 */
	public String getDeatilMvName() {
		return name;
	}

	public String getDesc() {
		return desc;
	}

	/**
	 * Returns main_actors, not actors, so it matches getMain_actors rather than getActors.
	 */
	public String getDetailMvActor() {
		return main_actors;
	}

	public String getDetailMvDirector() {
		return director;
	}

	public String getDetailMvIntroduce() {
		return desc;
	}

	public String getDetailMvScore() {
		return score;
	}

	public String getDetailMvType() {
		return type;
	}

	public String getDirector() {
		return director;
	}

	public String getId() {
		return id;
	}

	public String getImageURL() {
		return pic;
	}

	public String getMain_actors() {
		return main_actors;
	}

	public String getName() {
		return name;
	}

	public String getPic() {
		return pic;
	}

	public String getResolution() {
		return resolution;
	}

	public String getScore() {
		return score;
	}

	public String getType() {
		return type;
	}

	public String getYear() {
		return year;
	}

	public boolean isHD() {
		try {
			// Only text that parses to exactly 1 counts: "1" and "01" give true and "2" gives
			// false, while null, "", " 1" and "HD" give false, the last three through the caught
			// NumberFormatException.
			if (resolution != null && Integer.parseInt(resolution) == 1) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
	}

	public void setActors(String actors) {
		this.actors = actors;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setComment_des(String comment_des) {
		this.comment_des = comment_des;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setDirector(String director) {
		this.director = director;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMain_actors(String main_actors) {
		this.main_actors = main_actors;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public void setResolution(String resolution) {
		this.resolution = resolution;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setYear(String year) {
		this.year = year;
	}

}
