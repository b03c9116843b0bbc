/*
 * Sets up process-wide state at start: a static handle to the application, a CommonJCData, the
 * token loaded from preferences, and a list of weak references to activities. It builds one
 * OkHttpClient with ApiHostInterceptor and hands it to both OkGo and Glide, so API calls and image
 * loads go through the same host rewriting.
 */
package com.garviza.cn.one.global;

import android.app.Activity;
import android.app.Application;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.garviza.cn.one.utils.SharedPrefsUtil;
import com.lzy.okgo.OkGo;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The application: holds the shared data, the token and the open activities, and sets up the one
 * OkHttpClient used by OkGo and Glide.
 */
public class MyApplication extends Application {
    /**
     * Assigned in onCreate, so getJcApplication returns null for any caller that runs before that.
     */
    private static MyApplication jcApplication;
    private CommonJCData commonData;
    private String token;
    private List<WeakReference<Activity>> tasks = new ArrayList<>();

    public static MyApplication getJcApplication() {
        return jcApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        jcApplication = this;
        commonData = new CommonJCData(this);
        // Empty string when nothing was saved under SHARED_TOKEN. setToken later changes only this
        // in-memory copy, not the preference.
        token = SharedPrefsUtil.getValue(this, "SHARED_TOKEN", "");

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new ApiHostInterceptor())
                .build();
        OkGo.getInstance().setOkHttpClient(client);
        // Image requests for GlideUrl models now use the same client, so they are redirected just
        // like OkGo's calls.
        Glide.get(this).register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }

    public CommonJCData getCommonData() {
        return commonData;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void pushTask(WeakReference<Activity> task) {
        tasks.add(task);
    }

    /**
     * WeakReference does not override equals, so only the very reference object passed to pushTask
     * is removed, not another one wrapping the same activity.
     */
    public void removeTask(WeakReference<Activity> task) {
        tasks.remove(task);
    }

    /**
     * When the system property api.host ("host:port") is set, sends the requests for the server's
     * hosts 203.0.113.1 and 203.0.113.10 to that host over http instead.
     */
    static class ApiHostInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Read again on every request, so setting or clearing the property takes effect on the
            // next call without rebuilding the client.
            String apiHost = System.getProperty("api.host");
            HttpUrl url = request.url();
            if (apiHost != null && !apiHost.isEmpty()
                    && (url.host().equals("203.0.113.1") || url.host().equals("203.0.113.10"))) {
                HttpUrl target = HttpUrl.get("http://" + apiHost);
                url = url.newBuilder().scheme("http").host(target.host()).port(target.port()).build();
                request = request.newBuilder().url(url).build();
            }
            return chain.proceed(request);
        }
    }
}
