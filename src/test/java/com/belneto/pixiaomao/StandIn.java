package com.belneto.pixiaomao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belneto.pixiaomao.bean.UserBean;
import com.belneto.pixiaomao.utils.ActivityManager;
import com.belneto.pixiaomao.utils.CacheHelper;
import com.belneto.pixiaomao.utils.KvUtils;
import com.belneto.pixiaomao.view.main.MainActivity;

import com.lzy.okgo.OkGo;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.UnknownServiceException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.StandInBackend;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Starts the stand-in backend and sends every request of the app to it, whatever host the app's URL names.
 */
public class StandIn {

    /**
     * Order matters. Old screens are closed before the backend starts, and OkGo's client is
     * replaced last, so every later app request reaches this backend.
     */
    public static StandInBackend start() {
        // screens an earlier test left open in this JVM must not answer this test's requests: they close as on a device
        List<Activity> open = ReflectionHelpers.getField(ActivityManager.getInstance(), "activities");
        // Iterates over a copy, so the list may change while activities are destroyed.
        for (Activity activity : new ArrayList<>(open)) {
            InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(activity);
        }
        ActivityManager.getInstance().AppExit();
        StandInBackend backend = StandInBackend.start();
        int port = backend.port();
        OkGo.getInstance().setOkHttpClient(new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    // as the device's network security policy does, a request the app makes in cleartext never leaves
                    if (!chain.request().isHttps()) throw new UnknownServiceException("CLEARTEXT communication to "
                            + chain.request().url().host() + " not permitted by network security policy");
                    // The rewrite comes after the https check, so the check sees the scheme the
                    // app itself used.
                    return chain.proceed(chain.request().newBuilder()
                            .url(chain.request().url().newBuilder().scheme("http").host("127.0.0.1").port(port).build())
                            .build());
                })
                .build());
        return backend;
    }

    /** Logs the phone's user in at the stand-in (baby info filled for a new user) and saves it as the app does. */
    public static void logIn(StandInBackend backend, String phone) throws IOException {
        post(backend, "/login/sendCode/" + phone, "{\"sms_type\":1}", null);
        JSONObject user = post(backend, "/login/phoneLogin", new JSONObject().fluentPut("phone", phone)
                .fluentPut("code", backend.lastCode(phone)).toJSONString(), null);
        if ("1".equals(user.getString("isFirstLogin"))) {
            user = post(backend, "/login/fillBabyInfo/" + user.getString("userId"),
                    "{\"birthday\":1577808000000,\"gender\":\"1\",\"nickname\":\"Tom\"}", user.getString("token"));
        }
        CacheHelper.saveUser(user.toJavaObject(UserBean.class));
        KvUtils.getInstance().put("isFirst", false);
    }

    /**
     * Uses its own OkHttpClient, not OkGo's, so it skips the interceptor and talks http to the
     * port directly. Returns the "data" object of the reply, or null if the reply has none.
     */
    private static JSONObject post(StandInBackend backend, String path, String json, String token) throws IOException {
        Request.Builder request = new Request.Builder().url("http://127.0.0.1:" + backend.port() + path)
                .post(RequestBody.create(json, MediaType.get("application/json;charset=utf-8")));
        if (token != null) request.header("token", token);
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return JSON.parseObject(response.body().string()).getJSONObject("data");
        }
    }

    /** Starts the activity the given one asked for, as the device would, and lets its requests settle. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails at once if the activity started nothing, rather than building a null intent.
        if (intent == null) throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        try {
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            // The condition never holds, so this always waits the full 600 ms for the new screen's
            // requests.
            idleUntil(() -> false, 600);
            return (T) activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the launcher activity, as the device's launcher does. */
    public static Activity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        Activity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idleUntil(() -> false, 600);
        return activity;
    }

    /** A finger's tap: a view that is not clickable or enabled does not react. */
    public static void tap(View view) {
        // A tap that is ignored still idles, so callers wait the same time either way.
        if (view.isClickable() && view.isEnabled()) view.performClick();
        idleUntil(() -> false, 300);
    }

    /** Runs the main looper until the condition holds or the time is up. */
    public static void idleUntil(BooleanSupplier done, long ms) {
        // Uses wall-clock time because network replies arrive on OkHttp's own threads. The main
        // looper is idled at least once even when ms is 0.
        long end = System.currentTimeMillis() + ms;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean() || System.currentTimeMillis() > end) return;
            try {
                // Sleeps between idles so background threads get real time to post their results.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and stops waiting early.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
