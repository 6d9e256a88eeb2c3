/*
 * Two file helpers. copyAssetToStorage copies an app asset into a folder under external storage or
 * the app's files directory, skips the copy when the target already exists, and returns the file,
 * or null on an I/O error. unzipFile extracts a zip archive into an output path, creating folders
 * for directory entries and skipping entries whose path has a ".." segment; its errors are logged,
 * not thrown.
 */
package com.prirofen.tuzi3.util;

import android.os.Environment;

import com.prirofen.lib.gdx.App;
import com.prirofen.lib.log.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtils {
	
	public static File copyAssetToStorage(boolean ifExternalBaseDir, String src ,String base) {
		File file= null;
		// base is appended directly to baseDir, so it needs a leading separator, e.g. "/data"
		// gives .../files/data.
		String baseDir = ifExternalBaseDir?
                Environment.getExternalStorageDirectory().getAbsolutePath() :
                App.instance.getFilesDir().getPath();
		try {
			InputStream is = App.instance.getAssets().open(src);
			try {
			File path = new File(baseDir + base);
			if(!path.exists()){
				path.mkdirs();
			}
			file = new File(baseDir + base, src);
			// An existing file is returned as is, even if its content differs from the asset; only
			// a new file is written.
			if (!file.exists()) {
				file.createNewFile();
				FileOutputStream fos = new FileOutputStream(file);
				try {
				int chunkSize = 8192; // 8kB at a time
				byte[] buffer = new byte[chunkSize];
				int count = 0;
				while ((count = is.read(buffer)) > 0) {
					fos.write(buffer, 0, count);
				}
				} finally {
					fos.close();
				}
			}
			} finally {
				is.close();
			}

		} catch (IOException e) {
			e.printStackTrace();
			file = null;
		}
		return file;
	}
	
	public  static  void unzipFile(String filePath,String outputPath){
		int bufferSize=1024;
		String infoStr = "";
		infoStr+=filePath;
		File dir = null;
	
		try
		{
			dir=new File(outputPath);
			if (dir.isDirectory()==false)
			{
				dir.mkdirs();
			}
			FileInputStream fis = new FileInputStream(infoStr);
			
			ZipEntry entry;
			FileOutputStream fos = null;
			ZipInputStream zis = new ZipInputStream(fis);
			try {
			
			while((entry = zis.getNextEntry()) != null)
			{
				Logger.log("Decompress", "Unzipping " + entry.getName());
				
				// skip entries whose path would leave the output directory
				boolean unsafeEntry = false;
				// Splits on both / and \, so names like "a/../b" and "a\..\b" are both caught.
				for (String part : entry.getName().split("[/\\\\]"))
				{
					if ("..".equals(part))
					{
						unsafeEntry = true;
					}
				}
				if (unsafeEntry)
				{
					continue;
				}
				
				if(entry.isDirectory())      
				{
					// Entry names are appended straight to outputPath, so outputPath needs a
					// trailing separator, e.g. "out/" + "img/" gives "out/img/".
					dir = new File(outputPath+entry.getName());
					
					Logger.log("Decompress", outputPath+entry.getName());
					
					if (dir.isDirectory()==false)
					{
						dir.mkdirs();
					}
					continue;
				}
				else
				{
					Logger.log("Decompress", "fout=" + outputPath+entry.getName());
					
					
					// Parent folders are not created here, so a file entry relies on its folder
					// existing already, e.g. from an earlier directory entry.
					fos=new FileOutputStream(outputPath+entry.getName());
					
				}
 
				byte[] b = new byte[bufferSize]; 
				int len = 0;
 
				while ((len = zis.read(b, 0,bufferSize)) != -1)
				{
					fos.write(b, 0, len);
				}
 
				zis.closeEntry();
				// fos is set to null after closing, so the finally block only closes a stream left
				// open by an exception in the middle of an entry.
				fos.close();
				fos = null;
				
				
			}
			} finally {
				try {
					if (fos != null) fos.close();
				} finally {
					zis.close();
				}
			}
		
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Logger.log("Decompress", "ERROR"+e.toString());
		}
		

	}
}
