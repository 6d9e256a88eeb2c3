/*
 * Holds an app download or update description parsed from a JSON string, plus extra app fields
 * such as m_title and m_package that only the setters fill. The string constructor copies the keys
 * f, desc, url, vname, vcode, md5 and e_update when they are present. The two boolean checks then
 * read f and e_update as flags.
 */
package com.prirofen.tuzi3.model;

import org.json.JSONException;
import org.json.JSONObject;

public class AppDownloadJsonModel {
	private String url;
	private String vname;
	private String vcode;
	private String m_title;
	private String m_package;
	private String m_time;
	private String m_size;
	private String desc;
	
	private String m_appid;
	private String m_icon;
	private String m_company;

	/**
	 * Only the exact text "1" makes isMustUpdate true; a missing key leaves null, which reads as
	 * false.
	 */
	private String e_update;
	/**
	 * Only the exact text "1" makes isUpdateOrCanDownload true, so null, "0" or " 1" all count as
	 * false.
	 */
	private String f;
	private String md5;
	
	public boolean isUpdateOrCanDownload(){
		return "1".equals(f);
	}
	
	public boolean isMustUpdate(){
		return "1".equals(e_update);
	}
	
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getVname() {
		return vname;
	}

	public void setVname(String vname) {
		this.vname = vname;
	}

	public String getVcode() {
		return vcode;
	}

	public void setVcode(String vcode) {
		this.vcode = vcode;
	}

	public String getMd5() {
		return md5;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public String getE_update() {
		return e_update;
	}

	public void setE_update(String e_update) {
		this.e_update = e_update;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	@Override
	public String toString() {
		// Prints only the JSON-parsed fields; the m_ fields are left out.
		return "AppDownloadJsonModel [f=" + f + ", url=" + url + ", vname="
				+ vname + ", vcode=" + vcode + ", md5=" + md5 + ", e_update="
				+ e_update + ", desc=" + desc + "]";
	}

	public String getF() {
		return f;
	}

	public void setF(String f) {
		this.f = f;
	}

	/**
	 * Null, empty or whitespace-only input leaves every field null. Values are read with
	 * getString, so a JSON number such as 5 is stored as the text "5". If the text is not valid
	 * JSON, the stack trace is printed and all fields stay null.
	 */
	public AppDownloadJsonModel(String jsonstr) {
		if (null != jsonstr && jsonstr.trim().length() != 0) {
			try {
				JSONObject jsonobj = new JSONObject(jsonstr);
				if (jsonobj.has("f")) {
					f = jsonobj.getString("f");
				}
				if (jsonobj.has("desc")) {
					desc = jsonobj.getString("desc");
				}
				if (jsonobj.has("url")) {
					url = jsonobj.getString("url");
				}
				if (jsonobj.has("vname")) {
					vname = jsonobj.getString("vname");
				}
				if (jsonobj.has("vcode")) {
					vcode = jsonobj.getString("vcode");
				}
				if (jsonobj.has("md5")) {
					md5 = jsonobj.getString("md5");
				}
				if (jsonobj.has("e_update")) {
					e_update = jsonobj.getString("e_update");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Empty model for callers that fill every field through the setters.
	 */
	public AppDownloadJsonModel() {

	}

	public String getM_title() {
		return m_title;
	}

	public void setM_title(String m_title) {
		this.m_title = m_title;
	}

	public String getM_package() {
		return m_package;
	}

	public void setM_package(String m_package) {
		this.m_package = m_package;
	}

	public String getM_time() {
		return m_time;
	}

	public void setM_time(String m_time) {
		this.m_time = m_time;
	}

	public String getM_size() {
		return m_size;
	}

	public void setM_size(String m_size) {
		this.m_size = m_size;
	}

	public String getM_appid() {
		return m_appid;
	}

	public void setM_appid(String m_appid) {
		this.m_appid = m_appid;
	}

	public String getM_icon() {
		return m_icon;
	}

	public void setM_icon(String m_icon) {
		this.m_icon = m_icon;
	}

	public String getM_company() {
		return m_company;
	}

	public void setM_company(String m_company) {
		this.m_company = m_company;
	}
}
