package com.garviza.cn.one;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.garviza.cn.one.global.MyApplication;
import com.garviza.cn.one.utils.SharedPrefsUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the backend stand-in, reached through the api.host setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    protected static BackendServer server;
    private static int users;
    /** The app's requests that left in cleartext, as written before the api.host setting redirects them. */
    protected static final List<String> cleartext = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws IOException {
        if (server == null) {
            server = BackendServer.start(0);
        }
        System.setProperty("api.host", "127.0.0.1:" + server.port());
    }

    /** Notes each request of the app that is not https, ahead of the app's own interceptor. */
    @Before
    public void watchTransport() {
        OkHttpClient.Builder client = OkGo.getInstance().getOkHttpClient().newBuilder();
        client.interceptors().add(0, chain -> {
            HttpUrl url = chain.request().url();
            if (!url.isHttps()) {
                synchronized (cleartext) {
                    cleartext.add(url.toString());
                }
            }
            return chain.proceed(chain.request());
        });
        OkGo.getInstance().setOkHttpClient(client.build());
    }

    @After
    public void everyRequestWentOverHttps() {
        synchronized (cleartext) {
            List<String> sent = new ArrayList<>(cleartext);
            cleartext.clear();
            assertEquals(new ArrayList<String>(), sent);
        }
    }

    /** Calls the stand-in directly (test set-up only) and returns its answer. */
    protected static JsonObject call(String path, String... params) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        Request request = new Request.Builder().url("http://127.0.0.1:" + server.port() + "/api/" + path)
                .post(form.build()).build();
        return JsonParser.parseString(new OkHttpClient().newCall(request).execute().body().string()).getAsJsonObject();
    }

    /** A fresh user, invited by the stand-in's first user, with password 123456. */
    protected static String newUser() throws IOException {
        String mobile = String.format("139%08d", ++users);
        call("sms/send", "mobile", mobile);
        call("user/register", "mobile", mobile, "password", "123456", "captcha", server.smsCode(mobile),
                "invite_code", "A00001");
        return mobile;
    }

    protected static String tokenOf(String mobile) throws IOException {
        return call("user/login", "account", mobile, "password", "123456").getAsJsonObject("data").get("token")
                .getAsString();
    }

    /** Saves name, password and token as a past login did, and hands the token to the running app. */
    protected static String signIn(String mobile) throws IOException {
        String token = tokenOf(mobile);
        MyApplication app = MyApplication.getJcApplication();
        SharedPrefsUtil.putValue(app, "SHARED_KEY_USERNAME", mobile);
        SharedPrefsUtil.putValue(app, "SHARED_KEY_PASSWORD", "123456");
        SharedPrefsUtil.putValue(app, "SHARED_TOKEN", token);
        app.setToken(token);
        return token;
    }

    /** A signed-in user whose identity is verified. */
    protected static String verifiedUser() throws IOException {
        String mobile = newUser();
        call("user/profile", "token", signIn(mobile), "name", "张三", "id_card", "11010519491231002X");
        return mobile;
    }

    /** Runs the steps with the server out of reach, until a request of theirs has toasted its failure. */
    protected static void unreachable(Runnable steps) {
        String host = System.getProperty("api.host");
        System.setProperty("api.host", "127.0.0.1:1");
        int toasts = ShadowToast.shownToastCount();
        try {
            steps.run();
            waitFor(() -> ShadowToast.shownToastCount() > toasts);
        } finally {
            System.setProperty("api.host", host);
        }
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Runs the main looper until the condition holds (network answers arrive on it), for 10 s at most. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    /** Waits until no request is running and its answer has been handled. */
    protected static void settle() {
        waitFor(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Clicks as a user does; idling afterwards lets ButterKnife's click debouncing take the next click. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Clicks the entry and starts the screen it opened, as Android would. */
    protected static <T extends Activity> T open(Activity from, int entry, Class<T> type) {
        click(from, entry);
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The title of the latest dialog once it reads something other than the given text. */
    protected static String dialogTitleAfter(String before) {
        waitFor(() -> latestDialog() != null && !text(latestDialog().findViewById(R.id.title_text)).equals(before));
        return text(latestDialog().findViewById(R.id.title_text));
    }

    /** Drags a finger over the view, down (pull to refresh) or up (load more). */
    protected static void drag(View view, boolean down) {
        long t = SystemClock.uptimeMillis();
        float from = down ? 100 : 700, step = down ? 50 : -50;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, from, 0));
        for (int i = 1; i <= 8; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 200, from + i * step, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 200, from + 8 * step, 0));
    }
}
