package com.prirofen.tuzi3.service;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.WindowManager;

import com.prirofen.tuzi3.AppConstants;
import com.prirofen.tuzi3.ConfigHelper;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.Tuzi3App;

import java.io.File;

class PlayerDownloadTask extends AsyncTask<String, Object, File> {

    final Tuzi3Service service;

    private String url;
    private AlertDialog.Builder dialogBuilder;
    private AlertDialog dialog;

    public PlayerDownloadTask(Tuzi3Service service,String url){
        this.service = service;
        this.url = url;

        dialogBuilder = new AlertDialog.Builder(service.getApplicationContext());
        dialogBuilder.setTitle(Tuzi3App.getResString(R.string.down_player));
        dialogBuilder.setCancelable(false);
        dialogBuilder.setNegativeButton(Tuzi3App.getResString(R.string.cancel), new DialogDismissListener(PlayerDownloadTask.this));
        dialogBuilder.setNeutralButton(Tuzi3App.getResString(R.string.sure), new DialogConfirmListener(PlayerDownloadTask.this, url));

    }

    @Override
    protected File doInBackground(String... params) {
        if (AppConstants.secondCode.equals(url)) {
            publishProgress(ConfigHelper.getYoukuDesc());
        }
        if (AppConstants.thirdCode.equals(url)) {
            publishProgress(ConfigHelper.getBaiduDesc());
        }
        if (AppConstants.fourthCode.equals(url)) {
            publishProgress(ConfigHelper.getVooleDesc());
        }

        if (AppConstants.fifthCode.equals(url)) {
            publishProgress(ConfigHelper.getBdyunDesc());
        }
        if (AppConstants.sixthCode.equals(url)) {
            publishProgress(ConfigHelper.getSouhuDesc());
        }

        return null;
    }
    @Override
    protected void onProgressUpdate(Object... values) {
        dialogBuilder.setMessage(String.valueOf(values[0]));
        dialog = dialogBuilder.create();
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog.show();
    }
}
