/*
 * Carries the details of one failed request. When saveCrashInfoFile is called, it reports them
 * through UploadError and writes them to a log file on external storage.
 */
package com.lc.jingdiao.okhttp;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class QiChenException extends Exception {
    private String url;
    private ResultEnum resultType;
    private String FaileCode;
    private String ErrMessage;
    private String json;
    private String result;

    public QiChenException(String url, ResultEnum resultType, String FaileCode, String ErrMessage, String json, String result) {
        this.url = url;
        this.resultType = resultType;
        this.FaileCode = FaileCode;
        this.ErrMessage = ErrMessage;
        this.json = json;
        this.result = result;
    }


    public void saveCrashInfoFile() {

        // Warning failures are neither reported nor written.
        if (resultType == ResultEnum.Warning) {
            return;
        }
        // Reporting happens before the message field is rewritten, so UploadError gets the
        // original message.
        UploadError.getInstance().setUploadErrorMethod(url, FaileCode, ErrMessage
                , json, result);
        // Replaces the stored message with one line holding the URL, severity, code and original
        // message.
        ErrMessage = "url:" + url + "----错误等级："+resultType.toString()+"-----错误号码："+FaileCode + "----错误信息" + ErrMessage;
        StringBuffer sb = new StringBuffer();
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        sb.append(ErrMessage);
        try {
            long timestamp = System.currentTimeMillis();
            // The formatted time plus the millisecond timestamp name the file, as in
            // crash-<formatted time>-<millis>.log.
            String fileName = "crash-" + sdf.format(new Date()) + "-" + timestamp + ".log";
            // Nothing is written unless external storage is mounted.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/fitnesscircle/" + "LOG/";
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                FileOutputStream fos = new FileOutputStream(path + fileName);
                fos.write(sb.toString().getBytes());
                fos.close();
            }
        } catch (Exception e) {
            // Write failures are only logged; the caller never sees them.
            Log.e("messSend", "写入文件时出错", e);
        }
    }

}
