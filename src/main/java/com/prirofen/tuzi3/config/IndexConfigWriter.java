/*
 * Fetches the page configuration from the server and, only when it parses into a config, replaces
 * the cached indexconfig file with the raw response text. Because parsing is checked before
 * deleting, a failed request or parse keeps the previous cache.
 */
package com.prirofen.tuzi3.config;

import com.prirofen.lib.gdx.App;
import com.prirofen.tuzi3.AppConstants;
import com.prirofen.tuzi3.data.ApiJsonParser;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TuziApiClient;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class IndexConfigWriter implements Runnable {
	final IndexConfigManager owner;

	IndexConfigWriter(IndexConfigManager indexConfigManager) {
		owner = indexConfigManager;
	}

	public void run() {
		TuziApiClient client = new TuziApiClient();
		String count = "";
		IndexConfig config;
		try {
			count = client.getPageConfig(AppConstants.sysInfo);
			config = ApiJsonParser.parseAppLive(count);
		} catch (DataException e) {
			e.printStackTrace();
			return;
		}

		// A null parse result also leaves the existing file in place.
		if (config == null)
			return;

		File file = new File(App.instance.getFilesDir(), "/indexconfig");
		if (file.exists()) {
			file.delete();
		}

		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			// Writes the original response string rather than the parsed object, so
			// IndexConfigManager reparses it with the same parser.
			fos.write(count.getBytes());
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
