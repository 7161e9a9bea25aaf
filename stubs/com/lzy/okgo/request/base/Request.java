/*
 * Stand-in for OkGo 3's Request: url, tag and headers of a request, and execute(callback) in OkGo's order:
 * onStart, then convertResponse on OkHttp's thread, then onSuccess or onError, then onFinish, on the main thread.
 */
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.exception.HttpException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;

public abstract class Request<T, R extends Request> {

    protected final String url;
    protected Object tag;
    protected final Headers.Builder headers = new Headers.Builder();
    protected final Handler delivery = new Handler(Looper.getMainLooper());

    public Request(String url) {
        // the app's urls start with a space
        this.url = url.trim();
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        if (key != null && value != null) {
            // Headers.Builder.add keeps every value given for the same key, while OkGo's
            // HttpHeaders.put keeps only the last one.
            headers.add(key, value);
        }
        return (R) this;
    }

    protected abstract okhttp3.Request generateRequest(AbsCallback<T> callback);

    public void execute(final AbsCallback<T> callback) {
        final OkGo okGo = OkGo.getInstance();
        final Call call = okGo.getOkHttpClient().newCall(generateRequest(callback));
        okGo.addCall(call);
        delivery.post(new Runnable() {
            @Override
            public void run() {
                if (call.isCanceled()) {
                    return;
                }
                callback.onStart(Request.this);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A failure reaches onError at once in this stub, while OkGo first retries
                        // a timed-out call up to its retry count.
                        deliver(call, callback, null, e);
                    }

                    @Override
                    public void onResponse(Call call, okhttp3.Response response) {
                        try {
                            int code = response.code();
                            if (code == 404 || code >= 500) {
                                deliver(call, callback, null,
                                        new HttpException("network error! http response code is 404 or 5xx!"));
                            } else {
                                deliver(call, callback, callback.convertResponse(response), null);
                            }
                        } catch (Throwable e) {
                            deliver(call, callback, null, e);
                        } finally {
                            response.close();
                        }
                    }
                });
            }
        });
    }

    private void deliver(final Call call, final AbsCallback<T> callback, final T body, final Throwable e) {
        delivery.post(new Runnable() {
            @Override
            public void run() {
                OkGo.getInstance().removeCall(call);
                if (call.isCanceled()) {
                    return;
                }
                if (e == null) {
                    callback.onSuccess(com.lzy.okgo.model.Response.success(body));
                } else {
                    callback.onError(com.lzy.okgo.model.Response.<T>error(e));
                }
                callback.onFinish();
            }
        });
    }
}
