/*
 * Base for producers whose process method returns play data. It supplies the Context, a
 * SharedPreferences file per subclass, and static helpers that download a URL's body into a file.
 */
package com.prirofen.tvplayer.base.parse;

import android.content.Context;
import android.content.SharedPreferences;

import com.prirofen.lib.log.Logger;


import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public abstract class RealUrlShop {
	private final Context context;
	
	
	public static final String TAG = "LiveUrlProducer";
	
	public RealUrlShop(Context context){
		this.context = context;
	}
	
	 
	
	public abstract String process();
	
	/**
	 * Opening or reading the URL can throw IOException, which reaches the caller after the input
	 * stream is closed.
	 */
	public static void wirteUrlContent(Context context, File filterLuaFile, String luaUrl2) throws IOException {
		InputStream ins = null;
		try {
			URLConnection connection = new URL(luaUrl2).openConnection();
			ins = connection.getInputStream();
			writeContent(filterLuaFile,ins);
		} finally {
			// the stream is null when opening the url failed
			if (ins != null) {
				ins.close();
			}
		}
		
	}
	
	public  static void writeContent(File file, InputStream in) throws IOException {
		FileOutputStream fo = null;
		
		try {
			// An existing file is deleted and created again so the download replaces old content;
			// the second check recreates it after the deletion.
			if (!file.exists()) {

				Logger.error(TAG, "writeContent file not exists ");
				file.createNewFile();
			} else {
				Logger.info(TAG, "writeContent file exists");
				file.delete();
				
			}
			if(!file.exists()){
				file.createNewFile();
			}
			fo = new FileOutputStream(file);
			Logger.info(TAG, "writeContent after file exists is "+file.exists() + " fo is "+fo);
			byte[] buf = new byte[512];
			// Copies in chunks of up to 512 bytes until read returns -1; the input stream is left
			// for the caller to close.
			while (true) {
				int size = in.read(buf);
				if (size == -1) {
					break;
				}
				Logger.verbose(TAG , "write size : "+size );
				fo.write(buf, 0, size);
			}
			fo.flush();
		} finally {
			// the stream is null when the file could not be created
			if (fo != null) {
				fo.close();
			}
		}
	}
	
	
	
	
	public Context getContext() {
        return context;
    }

    /**
     * The name joins the package name and the runtime subclass's simple name with no separator, so
     * each subclass keeps its own preferences.
     */
    public SharedPreferences getSharedPreferences() {
        return context.getSharedPreferences(
                context.getPackageName() + this.getClass().getSimpleName(),
                Context.MODE_PRIVATE);
    }

	
	
	

}
