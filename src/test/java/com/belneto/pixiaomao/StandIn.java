package com.belneto.pixiaomao;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lzy.okgo.OkGo;

import java.util.function.BooleanSupplier;

import backend.StandInBackend;

/**
 * Starts the stand-in backend and sends every request of the app to it, whatever host the app's URL names.
 */
public class StandIn {

    public static StandInBackend start() {
        StandInBackend backend = StandInBackend.start();
        int port = backend.port();
        OkGo.getInstance().setOkHttpClient(OkGo.getInstance().getOkHttpClient().newBuilder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .url(chain.request().url().newBuilder().scheme("http").host("127.0.0.1").port(port).build())
                        .build()))
                .build());
        return backend;
    }

    /** Runs the main looper until the condition holds or the time is up. */
    public static void idleUntil(BooleanSupplier done, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean() || System.currentTimeMillis() > end) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
