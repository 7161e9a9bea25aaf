/*
 * Reads a response body as one string, logs it, and passes it to the success hook. It maps network
 * exceptions to short user-facing messages for the error hook. When isShow is set, a progress
 * dialog is shown if the request is still running 10 ms after onStart, and onFinish dismisses it.
 * Subclasses override the empty success, error and upProgress hooks.
 */
package com.belneto.pixiaomao.callback;

import android.app.Activity;
import android.os.Handler;

import com.alibaba.fastjson.JSONReader;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.belneto.pixiaomao.utils.LongLog;
import com.belneto.pixiaomao.widget.ProgressDialogWidget;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class JsonCallback extends AbsCallback<String> {

    private final boolean isShow;
    private ProgressDialogWidget dialog;

    /**
     * The dialog is created only when isShow is true, so every later use checks both isShow and
     * dialog for null.
     */
    public JsonCallback(Activity activity, boolean isShow) {
        this.isShow = isShow;
        if (isShow) {
            initDialog(activity);
        }
    }

    @Override
    public String convertResponse(Response response) throws Throwable {
        ResponseBody body = response.body();
        // The body goes through fastjson's JSONReader, and its value is taken as a string before
        // the body is closed.
        JSONReader reader = new JSONReader(body.charStream());
        String json = reader.readString();
        body.close();
        LongLog.e("json", "json === " + json);
        return json;
    }

    @Override
    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
        // A missing converted body still reaches success, as null, rather than error.
        if (response.body() == null) {
            success(null);
        } else {
            success(response.body().toString());
        }
    }

    public void success(String data) {
    }

    public void error(String msg) {
    }

    /**
     * Shared between onStart's delayed task and onFinish. If a request finishes within the 10 ms
     * delay, the flag is already true and the dialog never appears.
     */
    private boolean loadingOver;

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        super.onStart(request);
        loadingOver = false;
        // The no-argument Handler binds to the calling thread's Looper, so onStart must run on a
        // thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!loadingOver) {
                    if (isShow && dialog != null && !dialog.isShowing()) {
                        dialog.show();
                    }
                }
            }
        }, 10);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        loadingOver = true;
        if (isShow) {
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }
    }

    private void initDialog(Activity activity) {
        dialog = new ProgressDialogWidget(activity);
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<String> response) {
        super.onError(response);
        Throwable exception = response.getException();
        // HttpException is tested first, then timeouts, then refused or unresolvable connections.
        // Any other exception passes its own message, which may be null.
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
