/*
 * Holds one series entry of a media item: ids, a name, urls, a source, status strings and a
 * ThirdDataModel reference, each with plain accessors. It implements Serializable, which lets it
 * travel inside a serialized MediaModel. It defines no equals or hashCode, so two entries match
 * only when they are the same object.
 */
package com.prirofen.tuzi3.model;

import java.io.Serializable;

public class MediaSeriesModel implements Serializable{
		/**
		 * A fixed value means the serialization version check compares against 1 instead of a
		 * number computed from the class shape, so adding or removing fields does not by itself
		 * change the version.
		 */
		private static final long serialVersionUID = 1L;
		private String id;
		private String tv_id;
		private String tv_name;
		private String tv_parent_id;
		private String tv_url;
		private String source;
		private String is_new;
		private String inHistory;
		private String play_status;
		/**
		 * Serializing this object also writes this reference unless it is null.
		 */
		private ThirdDataModel thirdDataModel; 	
		private String realurl;
		public String getId() {
			return id;
		}
		public void setId(String id) {
			this.id = id;
		}
		public String getTv_id() {
			return tv_id;
		}
		public void setTv_id(String tv_id) {
			this.tv_id = tv_id;
		}
		public String getTv_name() {
			return tv_name;
		}
		public void setTv_name(String tv_name) {
			this.tv_name = tv_name;
		}
	
		public String getTv_parent_id() {
			return tv_parent_id;
		}
		public void setTv_parent_id(String tv_parent_id) {
			this.tv_parent_id = tv_parent_id;
		}
		
		public String getTv_url() {
			return tv_url;
		}
		public void setTv_url(String tv_url) {
			this.tv_url = tv_url;
		}
		public String getSource() {
			return source;
		}
		public void setSource(String source) {
			this.source = source;
		}
		
		public String getIs_new() {
			return is_new;
		}
		public void setIs_new(String is_new) {
			this.is_new = is_new;
		}
		
		public String getInHistory() {
			return inHistory;
		}
		public void setInHistory(String inHistory) {
			this.inHistory = inHistory;
		}
		
		public String getPlay_status() {
			return play_status;
		}
		public void setPlay_status(String play_status) {
			this.play_status = play_status;
		}
		public ThirdDataModel getThirdDataModel() {
			return thirdDataModel;
		}
		public void setThirdDataModel(ThirdDataModel thirdDataModel) {
			this.thirdDataModel = thirdDataModel;
		}
		public String getRealurl() {
			return realurl;
		}
		public void setRealurl(String realurl) {
			this.realurl = realurl;
		}
		/**
		 * Omits thirdDataModel and realurl, so two entries that differ only in those fields print
		 * identically.
		 */
		@Override
		public String toString() {
			return "MediaSeriesModel [id=" + id + ", tv_id=" + tv_id
					+ ", tv_name=" + tv_name + ", tv_parent_id=" + tv_parent_id
					+ ", tv_url=" + tv_url + ", source=" + source + ", is_new="
					+ is_new + ", inHistory=" + inHistory + ", play_status="
					+ play_status + "]";
		}
	
}
