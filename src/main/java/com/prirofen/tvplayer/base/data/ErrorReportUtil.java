package com.prirofen.tvplayer.base.data;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.prirofen.tuzi3.service.Tuzi3Service;
import com.prirofen.tuzi3.util.ApkInstallUtil;
import com.prirofen.tvplayer.base.model.Media;

/**
 * Sends a play error to the main service, which reports it to the server (its error-log
 * command reads the Bundle in extra "data").
 */
public class ErrorReportUtil {

	public static void errorReport(Context context, Media media, String reason, String requestFrom) {
		Bundle b = new Bundle();
		if (media != null) {
			b.putString("vid", media.getCurrentFenji() != null ? media.getFenjiId() : media.getVid());
			b.putString("tv_parent_id", media.getVid());
		}
		b.putString("model", Build.MODEL);
		b.putString("os", Build.VERSION.RELEASE);
		b.putString("channel", ApkInstallUtil.getChannel(context));
		b.putString("tuzi_version", String.valueOf(ApkInstallUtil.getVersionCode(context)));
		b.putString("errorMsg", reason);
		b.putString("errorCode", requestFrom);
		Intent intent = new Intent();
		intent.putExtra("data", b);
		Tuzi3Service.sendReportErrorLog(context, intent);
	}
}
