/*
 * Manages native library files in the app's private files directory: numbered copies named
 * tuziSo<N>.so, and one fixed-name copy extracted from the bundled asset. getLibFile prefers the
 * highest-numbered copy and otherwise extracts the asset, copying it again when its size no longer
 * matches the asset. listOtherLibFiles reports every numbered copy except the newest, and
 * deleteStaleLibs removes all numbered copies plus the asset copy. Name parsing lives in
 * findLatestLibFile and name matching in TuziSoFilenameFilter, so both must change together.
 */
package com.prirofen.tuzi3.util;

import android.content.Context;

import com.prirofen.lib.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class NativeLibManager {
	// 返回最新的native so文件
	public static File getLibFile(Context context) {
		File soFile = findLatestLibFile(context);
		// Falls back when no numbered file exists or a name failed to parse; the extracted asset
		// copy is returned without a further existence check.
		if (soFile == null || !soFile.exists()) {
			soFile = extractLibFile(context);
		}
		return soFile;
	}
	/**
	 * 将assets目录中的so文件拷贝到手机中
	 * @param libFile 目标文件
	 */
	private static void copyLibFromAssets(Context context,File libFile){
		Logger.log("yang", "writeLibFromAsset ");
		FileOutputStream fos = null;
    	InputStream in = null;
    	try {
			// openFileOutput uses only the file's name and always writes into the private files
			// directory, replacing any existing content.
			fos = context.openFileOutput(libFile.getName() ,Context.MODE_PRIVATE);
			in = context.getAssets().open("lib/tuziLib.so");
			byte[] buffer = new byte[1024];
			int bytesRead;
			while ((bytesRead = in.read(buffer)) != -1) {
				fos.write(buffer, 0, bytesRead);
			}
			Logger.log("yang", "writeLibFromAsset ok");
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			if(in != null){
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if(fos != null){
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	// 返回所有旧的native so文件
	public static ArrayList<File> listOtherLibFiles(Context context) {
		ArrayList<File> oldSoFiles = new ArrayList<File>();
		File[] soFiles = listLibFiles(context);
		if (soFiles != null && soFiles.length > 0) {
			File latestFile = findLatestLibFile(context);
			// If parsing fails, no file counts as newest and the result stays empty rather than
			// listing every file.
			if (latestFile == null || !latestFile.exists()) {
				return oldSoFiles;
			}
			for (File soFile : soFiles) {
				if (soFile.getPath().equals(latestFile.getPath())) {
					continue;
				}
				oldSoFiles.add(soFile);
			}
		}
		return oldSoFiles;
	}

	// 删除原有的native so文件
	public static void deleteStaleLibs(Context context) {
		ArrayList<File> staleSoFiles = new ArrayList<File>();
		File[] soFiles = listLibFiles(context);
		if (soFiles != null && soFiles.length > 0) {
			for (File file : soFiles) {
				if (file != null) {
					staleSoFiles.add(file);
				}
			}
		}
		// extractLibFile first copies the asset if it is absent or a different size, and that file
		// then joins the delete list.
		staleSoFiles.add(extractLibFile(context));
		if (staleSoFiles != null && staleSoFiles.size() > 0) {
			for (File file : staleSoFiles) {
				if(file != null && file.exists()) {
					file.delete();
				}
			}
		}
	}

	private static void ensureLibExtracted(Context context) {
		File targetFile = new File(context.getFilesDir(),"assetsSo.so");
		if (!targetFile.exists()) {
			copyLibFromAssets(context, targetFile);
		}else{
			// Staleness is judged by comparing sizes; on a mismatch the old copy is deleted and
			// copied again from the asset.
			if(!isLibCurrent(context)){
				targetFile.delete();
				copyLibFromAssets(context, targetFile);
			}
		}
		
	}
	private static boolean isLibCurrent(Context context){
		InputStream in = null;
    	try {
    		in = context.getAssets().open("lib/tuziLib.so");
			// Compares the asset stream's available() count with the extracted file's length; any
			// exception yields false, which makes the caller copy again.
			return in.available()==new File(context.getFilesDir(),"assetsSo.so").length();
		} catch (Exception e) {
		} finally{
			if(in != null){
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
    	return false;
	}
	private static File extractLibFile(Context context) {
		ensureLibExtracted(context);
		File soFile = new File(context.getFilesDir(),
				"assetsSo.so");
		return soFile;
	}

	private static File[] listLibFiles(Context context) {
		File filesDir = context.getFilesDir();
		File[] soFiles = null;
		soFiles = filesDir.listFiles(new TuziSoFilenameFilter());
		return soFiles;
	}

	static File findLatestLibFile(Context context) {
		File[] soFiles = null;
		soFiles = listLibFiles(context);
		File latestFile = null;
		try {
			if (soFiles != null && soFiles.length > 0) {
				// The number sits between the "tuziSo" prefix and ".so", so tuziSo12.so gives 12
				// and beats tuziSo9.so numerically, not in text order.
				String soName = soFiles[0].getName();
				int maxMV = Integer.valueOf(soName.substring(
						"tuziSo".length(),
						soName.indexOf(".so")));
				latestFile = soFiles[0];
				for (File soFile : soFiles) {
					String sn = soFile.getName();
					int mV = Integer
							.valueOf(sn.substring(
									"tuziSo"
											.length(), sn.indexOf(".so")));
					// Strict greater-than keeps the earliest listed file when two numbers tie.
					if (mV > maxMV) {
						maxMV = mV;
						latestFile = soFile;
					}
				}
			}
		} catch (Exception e) {
			return null;
		}
		return latestFile;
	}
}
