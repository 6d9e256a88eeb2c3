/*
 * Receives the host configuration response body and writes the raw body to the hostconfig file in
 * the app's files directory. It only writes when the body parses into a HostConfig.
 * HostConfigManager.loadCachedConfig reads that file back on a later lookup.
 */
package com.prirofen.config;

import com.prirofen.lib.gdx.App;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TypedCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class HostConfigCallback implements TypedCallback<String> {

	final HostConfigFetcher fetcher;

	HostConfigCallback(HostConfigFetcher fetcher) {
		this.fetcher = fetcher;
	}

	@Override
	public void onSuccess(Object sender, String body) {
		try {
			// Parsing first means that neither an empty body, which gives null, nor malformed
			// JSON, which throws DataException, can overwrite the cached file.
			HostConfig hostConfig = HostConfigManager.parseHostConfig(body);
			if (hostConfig == null) {
				return;
			} else {

				File file = new File(App.instance.getFilesDir(),
						"/hostconfig");
				// The old file is removed so the new body fully replaces it.
				if (file.exists())
					file.delete();

				FileOutputStream fos = null;
				try {
					fos = new FileOutputStream(file);
					fos.write(body.getBytes());
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					if (fos != null)
						try {
							fos.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
				}
			}

		} catch (DataException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Failed requests are ignored, which leaves any previously cached file untouched.
	 */
	@Override
	public void onError(DataException e) {
	}
}
