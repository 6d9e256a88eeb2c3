/*
 * Background task that fetches the splash ad config through TuziApiClient, writes its raw JSON to
 * the "config" file SplashAd reads, and downloads the active ad's image into the app files path
 * when no file of that name exists yet. A non-200 response still replaces the config and then
 * deletes the image files in that directory; a null response only deletes images. Every path of
 * doInBackground returns null, and exceptions are logged rather than thrown.
 */
package com.prirofen.tuzi3.ad;

import android.os.AsyncTask;
import android.util.Log;

import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.model.vo.VoAdBean;
import com.prirofen.tuzi3.model.vo.VoAdNetData;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class SplashDownloadTask extends AsyncTask<String, Object, File> {

	private String packageName;
	private String channel;
	
	public SplashDownloadTask(String packageName,String channel){
		this.packageName = packageName;
		this.channel = channel;
	}
	
	/**
	 * Same selection as SplashAd.findSplashUrl: first entry with startdate < now < enddate in
	 * epoch seconds, or "" when none matches.
	 */
	public String findSplashUrl(VoAdNetData data){
		String url = "";
		if(data != null && data.getStatus() == 200){
			for(int i=0;i<data.getData().size();i++){
				VoAdBean voAdBean =  data.getData().get(i);
				if(voAdBean.getStartdate() < System.currentTimeMillis() / 1000 
						&& System.currentTimeMillis() / 1000 < voAdBean.getEnddate() ){
					return voAdBean.getSplash();
				}
			}
		}
		return url;
	}
	
	/**
	 * Lists regular files whose text from the last dot of the full path, lowercased, is .jpg,
	 * .jpeg, .bmp or .png: "A.PNG" matches, "a.png.tmp" does not, and "/d.x/file" yields ".x/file"
	 * and is skipped. Returns null when listFiles gives null, such as for a path that is not a
	 * directory.
	 */
	public List<String> listImageFiles(String filePath){
		List<String> imageList = new ArrayList<String>();
		File file = new File(filePath);
        File[] subFile = file.listFiles();
        if(subFile != null){   
            for (int iFileLength = 0; iFileLength < subFile.length; iFileLength++) {    
                // 判断是否为文件  
                if (subFile[iFileLength].isFile()) {  
                     File image = subFile[iFileLength];
     	    		try{
     	    			int dotIndex = image.getPath().lastIndexOf(".");
     	    			if (dotIndex >= 0) {
     		    			String fmw = image.getPath().substring(dotIndex); 		
     		            	if (fmw.toLowerCase().equals(".jpg") || fmw.toLowerCase().equals(".jpeg") 
     		            			|| fmw.toLowerCase().equals(".bmp") || fmw.toLowerCase().equals(".png")){
     		            		imageList.add(image.getPath());
     		            	}
     	    			}
     		    	}catch(Exception e){
     		    		e.printStackTrace();
     		    	}
                }    
            }      
        }else{
        	return null;
        }
		return imageList;
	}
	
	/**
	 * Delete results are ignored; a null listing means nothing is removed.
	 */
	public void deleteOldImages(){
		List<String> imageList = listImageFiles(AdPaths.getAppFilesPath()+"");
		if(imageList != null){
			for(int i=0;i<imageList.size();i++){
				File file = new File(imageList.get(i));
				file.delete();
			}
		}
	}
	
	/**
	 * Same rule as SplashAd.getFileName, so both classes derive the same local file name from a
	 * URL.
	 */
	public String getFileName(String url){
		String fileName = "";
		try{
			String[] str = url.split("/");
			fileName = str[str.length-1];
		}catch(Exception e){
			e.printStackTrace();
		}
		return fileName;
	}
	
	@Override
	protected File doInBackground(String... params) {
		try{
			TuziApiClient client = new TuziApiClient();
			VoAdNetData data = client.loadSplashAd();
			if(data != null && data.getStatus() == 200){
				// The old config is deleted and rewritten so SplashAd parses this response;
				// getBytes uses the platform default charset.
				File configFile = new File(AdPaths.getAppFilesDir(), "config");
				if (configFile.exists()) {
					configFile.delete();
				}
				FileOutputStream fos = null;
				try {
					fos = new FileOutputStream(configFile);
					fos.write(data.getJson().getBytes());
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException ioException) {
					ioException.printStackTrace();
				}finally{
					if(fos != null){
						try{
							fos.close();
						}catch(IOException e){
							e.printStackTrace();
						}
					}
				}
				// With no active entry url is "" and the name is empty; if that path does not
				// exist, new URL("") throws MalformedURLException, which the outer catch logs.
				String url = findSplashUrl(data);
				File imageFile = new File(AdPaths.getAppFilesPath()+getFileName(url));
				// A file already present under the same name is reused and no request is made, so
				// the name alone identifies an image.
				if(!imageFile.exists()){
					URL urls = new URL(url);		     
					HttpURLConnection conn = (HttpURLConnection) urls.openConnection();	 
					InputStream inStream = null;
					FileOutputStream fileOutputStream = null;
					boolean done = false;
					try{
						conn.connect();
						inStream = conn.getInputStream();
						fileOutputStream = new FileOutputStream(imageFile);
						byte[] buffer = new byte[1024];
						int read = 0;
						// Copies 1024 bytes at a time until read returns no more data.
						while((read = inStream.read(buffer, 0, buffer.length)) > 0){
							fileOutputStream.write(buffer, 0, read);
						}
						// Closing here and nulling the reference keeps finally from closing it
						// again; done is set only after the close succeeds.
						fileOutputStream.close();
						fileOutputStream = null;
						done = true;
					}finally{
						if(fileOutputStream != null){
							try{
								fileOutputStream.close();
							}catch(IOException e){
								e.printStackTrace();
							}
						}
						if(inStream != null){
							try{
								inStream.close();
							}catch(IOException e){
								e.printStackTrace();
							}
						}
						conn.disconnect();
						// Removes a partial file after a failed copy so the exists check above
						// does not treat it as complete on the next run.
						if(!done){
							imageFile.delete();
						}
					}
				}
			}else{
				// A null response leaves the existing config untouched and only clears images.
				if(data == null){
					deleteOldImages();
					return null;
				}
				// The non-200 response is still stored, so SplashAd later sees that status and
				// treats the ad as expired.
				File configFile = new File(AdPaths.getAppFilesDir(), "config");
				if (configFile.exists()) {
					configFile.delete();
				}
				FileOutputStream fos = null;
				try {
					fos = new FileOutputStream(configFile);
					fos.write(data.getJson().getBytes());
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException ioException) {
					ioException.printStackTrace();
				}finally{
					if(fos != null){
						try{
							fos.close();
						}catch(IOException e){
							e.printStackTrace();
						}
					}
				}
				deleteOldImages();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.v("tuzi3", "ERROR:");
		}
		return null;
	}

	/**
	 * result is always null, since doInBackground returns null on every path.
	 */
	@Override
	protected void onPostExecute(File result) {
		super.onPostExecute(result);
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}

}
