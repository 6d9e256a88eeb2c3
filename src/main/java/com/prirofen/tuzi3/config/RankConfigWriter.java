/*
 * Receives the rank configuration JSON and, when it parses into a non-null list, replaces the
 * cached indexrankconfig file with the raw text. Errors are ignored. A failed parse returns before
 * the old file is deleted, so the previous cache survives.
 */
package com.prirofen.tuzi3.config;

import com.prirofen.lib.gdx.App;
import com.prirofen.tuzi3.data.ApiJsonParser;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TypedCallback;
import com.prirofen.tuzi3.model.vo.RankInfoModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

class RankConfigWriter implements TypedCallback<String> {

	final RankConfigCache owner;

	RankConfigWriter(RankConfigCache rankConfig) {
		owner = rankConfig;
	}

	public void onError(DataException exception) {

	}

	public void onSuccess(Object tag, String json) {
		try {
			ArrayList<RankInfoModel> list = ApiJsonParser.parseRankInfos(json);
			// An empty list passes this check and is written; RankConfigCache later treats such a
			// file as absent and falls back to the asset.
			if (list == null) {
				return;
			}
		} catch (DataException e1) {
			e1.printStackTrace();
			return;
		}

		File file = new File(App.instance.getFilesDir(), "/indexrankconfig");
		if (file.exists()) {
			file.delete();
		}

		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			fos.write(json.getBytes());
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
