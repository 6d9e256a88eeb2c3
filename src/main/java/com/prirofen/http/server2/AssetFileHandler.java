/*
 * Serves static files below rootPath, either from the app's assets through the Context's
 * AssetManager or from the file system, and picks a Content-Type from the path's suffix.
 * setRootPath, and with assets also setContext, must be called before serve. A directory request
 * falls back to index.htm and then index.html.
 */
package com.prirofen.http.server2;

import android.content.Context;
import android.content.res.AssetManager;

import com.prirofen.http.server.RequestParams;
import com.prirofen.http.server.ResponseBuilder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class AssetFileHandler extends  BaseRequestHandler {
	
	private static final List<String> INDEX_FILES = new ArrayList<String>();
	
	static {
		INDEX_FILES.add("index.htm");
		INDEX_FILES.add("index.html");
	}
	
	private Context context;
	
	public void setContext(Context context){
		this.context = context;
	}
	
	private boolean useAssets = false;
	
	public void setUseAssets(boolean useAssets){
		this.useAssets = useAssets;
	}

	@Override
	public void serve(RequestParams params, ResponseBuilder builder) {
		String uri = params.getPath();
		// The favicon request gets an empty text reply and no lookup.
		if("/favicon.ico".equalsIgnoreCase(uri)){
			builder.sendText("");
		}else{
			// A URI with any ".." segment gets nothing written. Splitting is on forward or back
			// slash: "/a/../b" gives "", "a", "..", "b".
			if(hasParentSegment(uri)){
				return;
			}
			// Suffix checks stop at the first match; other suffixes set no content type here.
			if(uri.endsWith(".css")){
				builder.setContentType("text/css");
			}else if(uri.endsWith(".jpg")){
				builder.setContentType("image/jpeg");
			}else if(uri.endsWith(".png")){
				builder.setContentType("image/png");
			}else if(uri.endsWith(".gif")){
				builder.setContentType("image/gif");
			}else if(uri.endsWith(".js")){
				builder.setContentType("application/javascript");
			}else if(uri.endsWith(".html") || uri.endsWith("htm")){
				builder.setContentType("text/html");
			}else if(uri.endsWith(".swf")){
				builder.setContentType("application/x-shockwave-flash");
			}else if(uri.endsWith(".xml")){
				builder.setContentType("text/xml");
			}
			String path = rootPath + uri;
			if(useAssets){
				AssetManager assetManager = context.getAssets();
				try {
					// An IOException here means the asset could not be opened, for example because
					// path names a directory, and starts the index lookup.
					InputStream input = assetManager.open(path);
					builder.sendStream(input);
				} catch (IOException e) {
					// Fall back to an index file inside the requested directory
					for(String indexFile : INDEX_FILES){
						// Joins with exactly one slash: both "docs/" and "docs" become
						// "docs/index.htm".
						String str = path.endsWith("/") ? path + indexFile : path + "/" + indexFile;
						try {
							InputStream input = assetManager.open(str);
							builder.sendStream(input);
							// Stops at the first index that opens; if none opens, nothing is sent.
							break;
						} catch (IOException e2) {
							e2.printStackTrace();
						}
					}
				} 
			}else{
				File file = new File(path);
				// A directory with neither index file sends nothing, while a non-directory path
				// goes to sendFile even if it does not exist.
				if(file.isDirectory()){
					File indexFile = null;
					for(String index : INDEX_FILES){
						indexFile = new File(file,index);
						if(indexFile.exists()){
							builder.sendFile(indexFile);
							break;
						}
					}
				}else{
					builder.sendFile(new File(rootPath + uri));
				}
			}
		}
		
	}
	
	
	private static boolean hasParentSegment(String uri){
		for(String segment : uri.split("[/\\\\]")){
			if("..".equals(segment)){
				return true;
			}
		}
		return false;
	}
	
	private String rootPath;

	public void setRootPath(String rootPath) {
		this.rootPath = rootPath;
	}

}
