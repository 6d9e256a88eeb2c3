package com.prirofen.tuzi3.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.prirofen.lib.gdx.App;
import com.prirofen.lib.log.Logger;
import com.prirofen.tuzi3.util.ApkInstallUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class TuziHelperService extends Service {
	static final String TAG = TuziHelperService.class.getSimpleName();


	private void startHelperDownload(){
		
		ApkInstallUtil.getChannel(TuziHelperService.this);

		ApkInstallUtil.prepare(TuziHelperService.this);
		
		String strurl = buildChannelUrl(App.instance);
		new UpdateCheckTask(TuziHelperService.this).execute(strurl);
	}
	
	
	 public String buildChannelUrl(Context context) {

	        String downloadUrl = "";

	        try{
	            String channel = ApkInstallUtil.getChannel(TuziHelperService.this);
	            if (channel != null) {
	                downloadUrl = "http://rom.example/apituzi/index/p/tuziHelper-" + channel+"/v/0";
	            } else {
	                downloadUrl = "http://rom.example/apituzi/index/p/tuziHelper/v/0";
	            }
	            Logger.log("", "下载tv助手获取channel值为:" + downloadUrl );
	        } catch (Exception e) {
	        	Logger.log("", "下载tv助手获取channel值chuxianyichang");
	        }

	        return downloadUrl;
	    }
	
	 
	 public  String fetchResponse(String url){
	        HttpURLConnection conn = null;
	        InputStream istream = null;
	        String resultString = null;
	        try{
	            URL myurl = new URL(url);
	            conn = (HttpURLConnection) myurl.openConnection();
	            conn.setDoOutput(true);
	            conn.setConnectTimeout(5000);
	            conn.setDoInput(true);
	            conn.setRequestMethod("POST");
	            conn.setUseCaches(false);

	            if (conn.getResponseCode() == 200)
	            {
	                istream = conn.getInputStream();
	                InputStreamReader reader = new InputStreamReader(istream, "UTF-8");
	                StringBuffer sb = new StringBuffer();
	                int ch;

	                while ((ch = reader.read()) != -1)
	                    sb.append((char) ch);

	                resultString = sb.toString();
	            }

	        } catch (Exception e) {
	            e.printStackTrace();

	        } finally {
	            if (istream != null) {
	                try {
	                    istream.close();
	                } catch (IOException ignored) {
	                }
	            }
	            if (conn != null) {
	                conn.disconnect();
	            }
	        }

	        return resultString;

	    }
	 
	 
		 public File getLocalFile(String url) {
	        File path = TuziHelperService.this.getFilesDir();
	        File localFile = new File(path, url);

	        return localFile;
	    }



	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent!=null){
            int command = intent.getIntExtra("_command",0);
            switch (command) {
                case 1:
                	startHelperDownload();
                    break;

                default:
                    break;
            }

        }
        return super.onStartCommand(intent, flags, startId);
    }
}
