/*
 * Shared base for URL producers: it holds the context and the resolved model for subclasses and
 * gives each subclass its own private SharedPreferences file. Its static helpers download a URL
 * into a file. Downloads go through TrustAllStreamOpener into writeStream, which writes a sibling
 * .tmp file and renames it over the target. Because of that rename, the target never holds partly
 * written content.
 */
package com.prirofen.tuzi.live.lib.url;

import android.content.Context;
import android.content.SharedPreferences;

import com.prirofen.tuzi.live.model.TuziLiveRealUrlModel;
import com.prirofen.lib.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class BaseUrlProducer {
	private static final String TAG = "LiveUrlProducer";

	private final Context context;
	private final TuziLiveRealUrlModel model;
	
	public BaseUrlProducer(Context context, TuziLiveRealUrlModel model) {
		this.context = context;
		this.model = model;
	}
	/**
	 * Closes the input stream whether or not the write succeeds. Exceptions from opening or
	 * writing propagate to the caller.
	 */
	public static void downloadToFile(Context context, File file, String url) throws IOException {
		InputStream inputStream = null;
		try {
			TrustAllStreamOpener trustAllUrlOpener = new TrustAllStreamOpener(context);
			inputStream = trustAllUrlOpener.openStream(url);
			writeStream(file, inputStream);	
		} finally {
			if (inputStream != null) {
				inputStream.close();
			}
		}
	}
	
	public static void writeStream(File file, InputStream inputStream) throws IOException {
		FileOutputStream fo = null;
		// The temp file sits next to the target, for example script_cntv.lua.tmp, so the final
		// rename stays within one directory.
		File tmp = new File(file.getPath() + ".tmp");
		try {
			if (!file.exists()) {
				Logger.error(TAG,"writeContent file not exists ");
				file.createNewFile();
			} else {
				Logger.info(TAG,"writeContent file exists");
				// Removes a temp file left by an earlier failed download before writing again.
				tmp.delete();
			}
			if (!tmp.exists()) {
				tmp.createNewFile();
			}
			fo = new FileOutputStream(tmp);
			Logger.info(TAG,"writeContent after file exists is "+file.exists()+" fo is "+fo);
			// Copies in 512-byte chunks until read returns -1 at end of stream.
			byte[] buffer = new byte[512];
			int size = -1;
			while (true) {
				size = inputStream.read(buffer);
				if (size == -1)
					break;
				Logger.verbose(TAG,"write size : "+size);
				fo.write(buffer, 0, size);
			}
			fo.flush();
			fo.close();
			// Set to null so the finally block does not close the stream a second time.
			fo = null;
			// If the rename fails, the temp file stays in place and the target keeps its old
			// content.
			if (!tmp.renameTo(file)) {
				throw new IOException("rename to " + file + " failed");
			}
		} finally {
			if (fo != null) {
				fo.close();
			}
		}
	}

	public Context getContext() {
		return context;
	}

	public TuziLiveRealUrlModel getModel() {
		return model;
	}
	
	public SharedPreferences getPreferences() {
		// The file name is the package name followed by the runtime subclass's simple name, for
		// example the package name plus "CntvUrlProducer", so each producer subclass gets a
		// separate store.
		return context.getSharedPreferences(getContext().getPackageName() + getClass().getSimpleName(), Context.MODE_PRIVATE);
	}
}
