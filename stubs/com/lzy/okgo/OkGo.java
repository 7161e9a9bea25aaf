/*
 * Stand-in for OkGo 3's OkGo: the entry point of the app's requests. Every request is sent with the current
 * OkHttpClient; cancelTag cancels the calls of that tag, and their callbacks are not delivered.
 */
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {

    private static OkGo instance;

    private OkHttpClient okHttpClient = new OkHttpClient();
    private final List<Call> calls = new ArrayList<>();

    public static synchronized OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public OkGo init(Application app) {
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public OkGo setOkHttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
        return this;
    }

    public synchronized void addCall(Call call) {
        calls.add(call);
    }

    public synchronized void removeCall(Call call) {
        calls.remove(call);
    }

    public synchronized void cancelTag(Object tag) {
        for (Call call : new ArrayList<>(calls)) {
            if (tag != null && tag.equals(call.request().tag())) {
                call.cancel();
                calls.remove(call);
            }
        }
    }
}
