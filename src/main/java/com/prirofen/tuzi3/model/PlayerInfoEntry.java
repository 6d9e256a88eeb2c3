package com.prirofen.tuzi3.model;

import com.prirofen.lib.b.a.a_2;
import com.prirofen.lib.b.a.e;

/**
 * Holds a media player's package and activity names. There is no constructor that fills them, so
 * both stay null until set.
 */
@e(a = "tb_playerInfo")
public class PlayerInfoEntry {
    @a_2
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
