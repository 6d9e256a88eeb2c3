/*
 * Stores a skin choice as one row of table tb_SkinInfo: a name, an id and an asset path as
 * Strings, with dbId as the @Id key.
 */
package com.prirofen.tuzi3.model;

import com.prirofen.lib.db.annotation.Id;
import com.prirofen.lib.db.annotation.Table;

@Table(name = "tb_SkinInfo")
public class SkinInfoEntry {
	@Id
	private int dbId;
	private String select_name;
	private String select_id;
	/**
	 * The asset path is a plain String; nothing here checks that it names an existing asset.
	 */
	private String select_assetPath;

	public int getDbId() {
		return dbId;
	}

	public String getSelect_assetPath() {
		return select_assetPath;
	}

	public String getSelect_id() {
		return select_id;
	}

	public String getSelect_name() {
		return select_name;
	}

	public void setDbId(int dbId) {
		this.dbId = dbId;
	}

	public void setSelect_assetPath(String select_assetPath) {
		this.select_assetPath = select_assetPath;
	}

	public void setSelect_id(String select_id) {
		this.select_id = select_id;
	}

	public void setSelect_name(String select_name) {
		this.select_name = select_name;
	}
}
