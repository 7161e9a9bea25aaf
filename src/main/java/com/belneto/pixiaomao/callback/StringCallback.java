/*
 * Reads a JSON envelope whose data is a string, keeps its code and msg, and returns the data to
 * OkGo. onSuccess then calls success(data, msg) when the stored code is 1, and error(msg)
 * otherwise. Network exceptions are turned into short messages for the same error hook. No
 * progress dialog is shown during requests.
 */
package com.belneto.pixiaomao.callback;

import android.app.Activity;

import com.alibaba.fastjson.JSONReader;
import com.alibaba.fastjson.TypeReference;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.Progress;
import com.belneto.pixiaomao.bean.OkGoBean;
import com.belneto.pixiaomao.utils.JsonHelper;
import com.belneto.pixiaomao.utils.LongLog;
import com.belneto.pixiaomao.widget.ProgressDialogWidget;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class StringCallback extends AbsCallback<String> {

    private ProgressDialogWidget dialog;
    /**
     * Set in convertResponse. Code stays 0, and so fails the success test, if conversion never
     * ran.
     */
    private int code;
    private String msg;

    public StringCallback(Activity activity) {

    }

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        JSONReader reader = new JSONReader(body.charStream());
        String json = reader.readString();
        body.close();
        // The envelope's data is read as a String, so success receives the server's data field as
        // text.
        OkGoBean<String> okGoBean = JsonHelper.parse(json, new TypeReference<OkGoBean<String>>() {
        });
        LongLog.e("json === ", json + "  " + okGoBean.getMsg());
        code = okGoBean.getCode();
        msg = okGoBean.getMsg();
        return okGoBean.getData();
    }

    @Override
    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
        // Unlike OkGoCallback, no code reaches error here and code 4 gets no extra handling.
        if (code == 1) {
            if (response.body() == null) {
                success(null, msg);
            } else {
                // The body is already a String, so toString() returns the same text.
                success(response.body().toString(), msg);
            }
        } else {
            error(msg);
        }
    }

    public void success(String data, String s) {
    }

    public void error(String msg) {
    }

    private boolean loadingOver;

    @Override
    public void onFinish() {
        super.onFinish();
    }

    private void initDialog(Activity activity) {
        dialog = new ProgressDialogWidget(activity);
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<String> response) {
        super.onError(response);
        Throwable exception = response.getException();
        // Checked in order: HttpException, then timeout, then connection or DNS failure. Any other
        // exception passes its own message, which may be null.
        if (exception instanceof HttpException) {
            error("网络异常！请检查您的网络状态");
        } else if (exception instanceof SocketTimeoutException) {
            error("链接超时！请检查您的网络状态");
        } else if (exception instanceof ConnectException || exception instanceof UnknownHostException) {
            error("网络中断！请检查您的网络状态");
        } else {
            error(exception.getMessage());
        }
    }

    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }

    @Override
    public void uploadProgress(Progress progress) {
        super.uploadProgress(progress);
        // The completed fraction from OkGo's Progress is passed on as the float progress argument.
        upProgress(progress.currentSize, progress.totalSize, progress.fraction, progress.speed);
    }

}
