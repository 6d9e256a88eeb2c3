package com.prirofen.tuzi3.service;

import android.content.Context;
import android.os.AsyncTask;

import com.prirofen.lib.log.Logger;
import com.prirofen.tuzi3.model.AppDownloadJsonModel;
import com.prirofen.tuzi3.util.FileDigest;
import com.prirofen.tuzi3.util.NativeLibManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

class SoDownloadTask extends AsyncTask<String, Object, File> {

    final Tuzi3Service service;

    private String vcode;

    public SoDownloadTask(Tuzi3Service service,String vcode){
        this.service=service;
        this.vcode=vcode;
    }
    @Override
    protected File doInBackground(String... params) {
        try {
            AppDownloadJsonModel model=new AppDownloadJsonModel(service.postAndReadResponse(vcode));
            File file=new File(service.getFilesDir(), "temp.so");
            if(file.exists()){
                file.delete();
            }
            if(model.isUpdateOrCanDownload()){
                URL url=new URL(model.getUrl());
                HttpURLConnection conn=(HttpURLConnection) url.openConnection();
                conn.connect();
                InputStream in = conn.getInputStream();
                FileOutputStream out = null;
                try {
                out = service.openFileOutput(file.getName(), Context.MODE_PRIVATE);
                byte[] data = new byte[1024];
                int i = -1;
                while ((i = in.read(data, 0, 1024)) != -1) {
                    out.write(data, 0, i);
                }
                } finally {
                    if (out != null)
                        out.close();
                    in.close();
                    conn.disconnect();
                }
                if(model.getMd5().equals(FileDigest.md5(file))){
                    Logger.print("devlog", "download so --> ok");
                    File destFile=new File(service.getFilesDir(), "tuziSo"+model.getVcode()+".so");
                    file.renameTo(destFile);

                    //清除so文件
                    ArrayList<File> mList = NativeLibManager.listOtherLibFiles(service);
                    if (mList != null && mList.size() > 0) {
                        for (File f : mList) {
                            if (f != null && f.exists()) {
                                f.delete();
                            }
                        }
                    }
                    publishProgress(0);

                }else{
                    Logger.print("devlog", "download so --> failure");
                    file.delete();
                }
            }
        } catch (Exception e) {
        }
        return null;
    }
    @Override
    protected void onProgressUpdate(Object... result) {

    }

}
