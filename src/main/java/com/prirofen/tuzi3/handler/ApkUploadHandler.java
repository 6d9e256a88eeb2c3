/*
 * Serves the APK install page and also accepts the upload on the same route. Without a file part,
 * the page shows a choose-file prompt and an empty result. After an upload, it reports success or
 * failure and starts installing a non-empty file. Desktop pages also get a "user" link: the
 * nickname wired to showAlert when logged in, otherwise a login link.
 */
package com.prirofen.tuzi3.handler;

import android.content.Context;

import com.prirofen.http.server.RequestParams;
import com.prirofen.http.server.ResponseBuilder;
import com.prirofen.http.server2.BaseRequestHandler;
import com.prirofen.tuzi3.util.AccountManager;
import com.prirofen.tuzi3.util.ApkInstallUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ApkUploadHandler extends BaseRequestHandler {
	
	private Context context;
	private File apkFile;
	/**
	 * Set by createPartStream and cleared by onRequest, so serve can tell whether this request
	 * carried a file part.
	 */
	private boolean uploading = false;

	public ApkUploadHandler(Context context) {
		this.context = context;
		this.apkFile = new File(
				this.context.getFilesDir(), "webInstall.apk"
		);
	}
	
	/**
	 * Removes any previous upload, then opens the same file for writing; returns null on failure.
	 */
	@Override
	public OutputStream createPartStream(String filename) {
		uploading = true;
		if(this.apkFile.exists())
			this.apkFile.delete();
		FileOutputStream outs = null;
		try {
			outs = this.context.openFileOutput(this.apkFile.getName(),
					Context.MODE_WORLD_READABLE);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return outs;
	}


	@Override
	public void onRequest(RequestParams params, ResponseBuilder response) {
		uploading = false;
	}

	@Override
	public void serve(RequestParams params, ResponseBuilder response) {
		if (!uploading) {
			response.putVariable("filename", "请选择应用（文件格式应为.apk）");
			response.putVariable("result", "");
		}else{
			// Installation runs only for a non-empty file; an empty one is reported as failed.
			if (this.apkFile!=null&&this.apkFile.length()>0) {
				response.putVariable("result", "上传成功！");
				ApkInstallUtil.install(context, this.apkFile);
			}else{
				response.putVariable("result", "上传失败！");
			}
			response.putVariable("filename", params.getParam("filename"));
		}
		// The mobile template gets no "user" variable.
		if (params.isMobileAgent()) {
			response.sendAsset(context, "html/phone/install.html");
		}else{
			if (AccountManager.getInstance().initDataStore().isLoggedIn()) {
				response.putVariable("user", "<a onclick=\"showAlert()\">" +  AccountManager.getInstance().initDataStore().getNickname() + "</a>");
			} else {
				response.putVariable("user",
						"<a href=\"login.html\">点击登录</a>");
			}
			response.sendAsset(context, "html/install.html");
		}
	}

}
