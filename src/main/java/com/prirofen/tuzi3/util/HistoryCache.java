/*
 * Keeps a per-user watch history as one small JSON file per media id in the app cache directory,
 * named "history_" + user key + "_" + id. saveHistory serialises a MediaDetailModel with
 * modelToJson and writes the file. loadHistory scans the directory for the current user's prefix
 * and turns each file back into a model through readFileText and parseHistoryModel. deleteHistory
 * removes one entry. getUserKey is called on every operation, so logging in or out switches which
 * files are visible without moving any.
 */
package com.prirofen.tuzi3.util;

import android.text.TextUtils;

import com.prirofen.lib.gdx.App;
import com.prirofen.lib.log.Logger;
import com.prirofen.tuzi3.data.JsonParser;
import com.prirofen.tuzi3.model.vo.MediaDetailModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 历史影视资源缓存类<br>
 * 所有影视资源均是单结构，仅仅是在记录的key上有所区别
 */
public class HistoryCache {
	/**
	 * Returns one model per matching file, in the order File.listFiles gives them. A file that is
	 * empty or fails to parse still adds a model with default fields, so the list size equals the
	 * number of matching files.
	 */
	public static ArrayList<MediaDetailModel> loadHistory() {
		ArrayList<MediaDetailModel> models = new ArrayList<MediaDetailModel>();
		ArrayList<File> files = new ArrayList<File>();
		File[] listFiles = new File(App.instance.getCacheDir() + "").listFiles();
		// This pass only logs every cache file name; the filtering happens in the next loop.
		for (int j = 0; j < listFiles.length; j++) {
			File fi = listFiles[j];
			Logger.d("History", "缓存的历史文件是" + fi.getName());
		}
		for (int i = 0; i < listFiles.length; i++) {
			File f = listFiles[i];
			// The trailing underscore keeps users apart: with key "1" the prefix "history_1_"
			// matches "history_1_abc" but not "history_12_abc". Logged-out history uses the prefix
			// "history_-1_".
			if (f.getName().startsWith("history_" + getUserKey() + "_")) {
				Logger.d("History", "属于缓存的历史文件" + f.getName());
				files.add(f);
			}
		}
		for (int i = 0; i < files.size(); i++) {
			String historyjson = readFileText(files.get(i));
			if (!TextUtils.isEmpty(historyjson)) {
				Logger.d("History", "缓存的历史文件:" + files.get(i).getName()+" 对应的视频信息"+historyjson);
			}
			// The file is read again here. Empty text makes new JSONObject throw, which
			// parseHistoryModel catches, so a blank model is still added.
			models.add(parseHistoryModel(readFileText(files.get(i))));
		}
		return models;
	}

	/**
	 * Builds the same name as saveHistory, so it only removes the current user's entry for that
	 * id; a missing file is a no-op.
	 */
	public static void deleteHistory(String id) {
		String filename = "history_" + getUserKey()+ "_" + id;
		File file = new File(App.instance.getCacheDir() + "/" + filename);
		if (file.exists()) {
			file.delete();
		}
	}

	/**
	 * Saving the same id again replaces the earlier content, so each id has at most one entry per
	 * user. A null model writes an empty file, which loads back as a blank model.
	 */
	public static void saveHistory(String id,
			MediaDetailModel model) {
		String json = modelToJson(model);
		String filename = "history_" + getUserKey()+ "_" + id;
		File file = new File(App.instance.getCacheDir() + "/" + filename);
		// Both branches replace the whole file: FileOutputStream with append false and the
		// one-argument constructor both truncate. Write errors are only printed, so the caller is
		// never told that a save failed.
		if (file.exists()) {
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(file, false);
				fos.write(json.getBytes());
				fos.flush();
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
		} else {
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(file);
				fos.write(json.getBytes());
				fos.flush();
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

	/**
	 * Several JSON keys differ from the getter names: playNum goes to "tv_id", playPoint to
	 * "play_status" and cover to "pic". parseHistoryModel must read the same keys, so rename both
	 * places together.
	 */
	private static String modelToJson(MediaDetailModel model) {
		if (model == null) {
			return "";
		} else {
			JSONObject json = new JSONObject();
			try {
				json.put("name", model.getName());
				json.put("vid", model.getVid());
				json.put("tv_id", model.getPlayNum());
				json.put("play_status", model.getPlayPoint());
				json.put("source", model.getSource());
				json.put("pic", model.getCover());
				json.put("vType", model.getVtype());
				json.put("director", model.getDirector());
				json.put("desc", model.getDesc());
				json.put("category", model.getCategory());
				json.put("resolution", model.getResolution());
				json.put("commendCount", model.getCountCommend());
				json.put("isFinish", model.getIsend());
				json.put("isPublic", model.getPower());
				json.put("score", model.getDbscore());
				json.put("updateStatus", model.getUnum());
				json.put("exception", model.getException());
				// "source" is put a second time here, and the second put replaces the first. The
				// stored value is therefore getPlaySource(), and on load both setSource and
				// setPlaySource receive it.
				json.put("source", model.getPlaySource());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return json.toString();
		}
	}

	/**
	 * If the JSON constructor throws, no setter runs and the new model keeps its default fields.
	 * "category" and "updateStatus" are read as ints with default 0; every other field is read as
	 * a string.
	 */
	private static MediaDetailModel parseHistoryModel(String json) {
		MediaDetailModel model = new MediaDetailModel();
		try {
			JSONObject jsonnew = new JSONObject(json);
			model.setVid(JsonParser
					.getStringOrNull(jsonnew, "vid"));
			model.setPlayNum(JsonParser
					.getStringOrNull(jsonnew, "tv_id"));
			model.setPlayPoint(JsonParser.getStringOrNull(jsonnew,
					"play_status"));
			model.setSource(JsonParser
					.getStringOrNull(jsonnew, "source"));
			model.setName(JsonParser
					.getStringOrNull(jsonnew, "name"));
			model.setCover(JsonParser.getStringOrNull(jsonnew,
					"pic"));
			model.setVtype(JsonParser.getStringOrNull(jsonnew,
					"vType"));
			model.setDirector(JsonParser.getStringOrNull(jsonnew,
					"director"));
			model.setDesc(JsonParser
					.getStringOrNull(jsonnew, "desc"));
			model.setCategory(JsonParser.getIntOrDefault(jsonnew,
					"category", 0));
			model.setResolution(JsonParser.getStringOrNull(jsonnew,
					"resolution"));
			model.setCountCommend(JsonParser.getStringOrNull(jsonnew,
					"commendCount"));
			model.setIsend(JsonParser.getStringOrNull(jsonnew,
					"isFinish"));
			model.setPower(JsonParser.getStringOrNull(jsonnew,
					"isPublic"));

			model.setDbscore(JsonParser.getStringOrNull(jsonnew,
					"score"));

			model.setUnum(JsonParser.getIntOrDefault(jsonnew,
					"updateStatus", 0));
			model.setException(JsonParser.getStringOrNull(jsonnew,
					"exception"));
			model.setPlaySource(JsonParser.getStringOrNull(jsonnew,
					"source"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return model;
	}


	/**
	 * 读取文本文件内容
	 * @param fi 文件
	 * @return 文件内容，读取失败时返回空字符串
	 */
	public static String readFileText(File fi) {
		RandomAccessFile file = null;
		try {
			file = new RandomAccessFile(fi, "r");
			// The buffer holds the whole file in one read. The cast to int limits this to files
			// under 2 GB. new String uses the platform default charset, which is also the charset
			// saveHistory used for getBytes.
			byte[] buff = new byte[(int) file.length()];
			file.readFully(buff);
			return new String(buff);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (file != null) {
				try {
					file.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return "";
	}
	
	/**
	 * Gives "-1" when nobody is logged in, otherwise the account's getUid value. History
	 * files are kept apart by this value.
	 */
	private static String getUserKey() {
		String userkey = "-1";
		if (AccountManager.getInstance().initDataStore().isLoggedIn()) {
			userkey = AccountManager.getInstance().initDataStore()
					.getUid();
		}
		return userkey;
	}
}
