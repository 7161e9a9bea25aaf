/*
 * Generic OkGo callback. convertResponse reads the body as a JSON envelope, stores its code and
 * msg in fields, and returns its data. onSuccess then uses the stored code: when it is 1, it turns
 * the data back into text and re-parses it with the Class or TypeReference given to the
 * constructor before calling success; any other code goes to error. Network failures reach error
 * with fixed messages. As in the other callbacks, an optional progress dialog appears only if a
 * request is still running 10 ms after it starts.
 */
package com.belneto.pixiaomao.callback;

import android.app.Activity;
import android.os.Handler;

import com.alibaba.fastjson.JSONReader;
import com.alibaba.fastjson.TypeReference;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.belneto.pixiaomao.bean.OkGoBean;
import com.belneto.pixiaomao.utils.JsonHelper;
import com.belneto.pixiaomao.utils.LongLog;
import com.belneto.pixiaomao.view.BaseActivity;
import com.belneto.pixiaomao.widget.ProgressDialogWidget;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class OkGoCallback<T> extends AbsCallback<T> {

    private final boolean isShow;
    private ProgressDialogWidget dialog;
    /**
     * At most one of type and clazz is set, by the matching constructor. When both are null,
     * onSuccess falls back to passing the raw text.
     */
    private TypeReference<T> type;
    private Class<T> clazz;
    private Activity activity;

    /**
     * Written in convertResponse and read later in onSuccess and onError. Both stay 0 and null if
     * conversion never ran, for example when the request fails before a body arrives.
     */
    private int code;
    private String msg;

    /**
     * Creates no dialog and leaves clazz and type null, so a successful body is delivered through
     * the unchecked String branch of onSuccess.
     */
    public OkGoCallback(Activity activity) {
        this.activity = activity;
        isShow = false;
    }

    public OkGoCallback(Activity activity, boolean isShow, Class<T> clazz) {
        this.activity = activity;
        this.isShow = isShow;
        this.clazz = clazz;
        if (isShow) {
            initDialog(activity);
        }
    }

    public OkGoCallback(Activity activity, boolean isShow, TypeReference<T> type) {
        this.activity = activity;
        this.isShow = isShow;
        this.type = type;
        if (isShow) {
            initDialog(activity);
        }
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        JSONReader reader = new JSONReader(body.charStream());
        String json = reader.readString();
        body.close();
        // The envelope's data is typed through the type variable T. For that reason onSuccess
        // works from data's toString() text rather than relying on this object's runtime class.
        OkGoBean<T> okGoBean = JsonHelper.parse(json, new TypeReference<OkGoBean<T>>() {
        });
        LongLog.e("json === ", json + "  " + okGoBean.getMsg());
        code = okGoBean.getCode();
        msg = okGoBean.getMsg();
        return okGoBean.getData();
    }

    @Override
    public void onSuccess(com.lzy.okgo.model.Response<T> response) {
        // A code of 1 is the only value treated as success. Every other value, including the
        // default 0, takes the error branch below.
        if (code == 1) {
            if (response.body() == null) {
                success(null, msg);
            } else {
                String json = response.body().toString();
                if (clazz != null) {
                    // The text is parsed once to test for null and again to produce the value for
                    // success. For example, if data's text does not map to clazz, error(msg, 1) is
                    // called and success is skipped.
                    if (JsonHelper.parseObject(json, clazz) == null) {
                        LongLog.e("getJson ct null", json);
                        error(msg, code);
                        return;
                    }
                    success(JsonHelper.parseObject(json, clazz), msg);
                } else {
                    if (type != null) {
                        if (JsonHelper.parse(json, type) == null) {
                            error(msg, code);
                            return;
                        }
                        LongLog.e("return", "data:  " + json);
                        success(JsonHelper.parse(json, type), msg);
                    } else {
                        // With neither clazz nor type set, the text is passed through an unchecked
                        // cast, so at runtime T receives a String.
                        success((T) json, msg);
                    }
                }

            }
        } else {
            // error runs before the code 4 handling. That handling casts the activity to
            // BaseActivity, so the Activity passed in must be one whenever the server can return
            // code 4.
            error(msg, code);
            if (code == 4) {
                ((BaseActivity) activity).showDevice();
            }
        }
    }

    public void success(T data, String msg) {
    }

    public void error(String msg, int code) {
    }

    /**
     * Set false when the request starts and true when it finishes. The delayed task in onStart
     * shows the dialog only while it is still false.
     */
    private boolean loadingOver;

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        loadingOver = false;
        // Handler() uses the current thread's Looper, so onStart must be called on a Looper
        // thread.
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
    public void onError(com.lzy.okgo.model.Response<T> response) {
        super.onError(response);
        Throwable exception = response.getException();
        // The code passed here is whatever an earlier conversion stored, or 0 if none ran. The
        // last branch forwards the exception's own message, which may be null.
        if (exception instanceof HttpException) {
            error("网络异常！请检查您的网络状态", code);
        } else if (exception instanceof SocketTimeoutException) {
            error("链接超时！请检查您的网络状态", code);
        } else if (exception instanceof ConnectException || exception instanceof UnknownHostException) {
            error("网络中断！请检查您的网络状态", code);
        } else {
            error(exception.getMessage(), code);
        }
    }

    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }

    @Override
    public void uploadProgress(Progress progress) {
        super.uploadProgress(progress);
        upProgress(progress.currentSize, progress.totalSize, progress.fraction, progress.speed);
    }

}
