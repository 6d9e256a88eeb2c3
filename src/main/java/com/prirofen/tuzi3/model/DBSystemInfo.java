/*
 * Data holder for the "systeminfo" table, named by @Table: an int id, a user email, and four key,
 * secret and token strings, each with plain accessors that store values as given.
 */
package com.prirofen.tuzi3.model;

import com.prirofen.lib.db.annotation.Table;

@Table(name = "systeminfo")
public class DBSystemInfo {
	private int id;
	private String userEmail;
	private String consumer_key;
	private String consumer_secret;
	private String access_tocken;
	private String tocken_secret;

	
	public String getAccess_tocken() {
		return access_tocken;
	}

	public String getConsumer_key() {
		return consumer_key;
	}

	public String getConsumer_secret() {
		return consumer_secret;
	}

	public int getId() {
		return id;
	}

	public String getTocken_secret() {
		return tocken_secret;
	}

	public String getUserEmail() {
		return userEmail;
	}

	public void setAccess_tocken(String access_tocken) {
		this.access_tocken = access_tocken;
	}

	public void setConsumer_key(String consumer_key) {
		this.consumer_key = consumer_key;
	}

	public void setConsumer_secret(String consumer_secret) {
		this.consumer_secret = consumer_secret;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setTocken_secret(String tocken_secret) {
		this.tocken_secret = tocken_secret;
	}

	
	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}

	@Override
	public String toString() {
		// Includes all six fields in the returned text.
		return "DBSystemInfo [id=" + id + ", userEmail=" + userEmail
				+ ", consumer_key=" + consumer_key + ", consumer_secret="
				+ consumer_secret + ", access_tocken=" + access_tocken
				+ ", tocken_secret=" + tocken_secret + "]";
	}


}
