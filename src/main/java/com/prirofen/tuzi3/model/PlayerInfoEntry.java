/*
 * Holds a media player package name and activity name as one row of table tb_playerInfo, with dbId
 * as the @Id key.
 */
package com.prirofen.tuzi3.model;

import com.prirofen.lib.db.annotation.Id;
import com.prirofen.lib.db.annotation.Table;

@Table(name = "tb_playerInfo")
public class PlayerInfoEntry {
    /**
     * dbId is an int, so it reads 0 until setDbId is called.
     */
    @Id
	private int dbId;
    private String mediaPlayerPackage;
    private String mediaPlayerActivity;

	public int getDbId() {
		return dbId;
	}

	public String getMediaPlayerActivity() {
		return mediaPlayerActivity;
	}

	public String getMediaPlayerPackage() {
		return mediaPlayerPackage;
	}

	public void setDbId(int dbId) {
		this.dbId = dbId;
	}

	public void setMediaPlayerActivity(String mediaPlayerActivity) {
		this.mediaPlayerActivity = mediaPlayerActivity;
	}

	public void setMediaPlayerPackage(String mediaPlayerPackage) {
		this.mediaPlayerPackage = mediaPlayerPackage;
	}
}
