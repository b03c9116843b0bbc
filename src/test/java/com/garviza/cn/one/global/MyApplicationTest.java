/*
 * Runs against the application set up by the shared test support. One test expects raw OkHttp
 * calls to the server host, over both plain and secure schemes, to reach the API and answer code
 * 1. The other stores a token in shared preferences, reruns onCreate, and expects the application
 * to read the token back.
 */
package com.garviza.cn.one.global;

import com.garviza.cn.one.AppTestSupport;
import com.garviza.cn.one.utils.SharedPrefsUtil;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;

import org.junit.Test;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;

public class MyApplicationTest extends AppTestSupport {

    @Test
    public void serverHostsGoToTheApiHost() throws Exception {
        for (String scheme : new String[]{"http", "https"}) {
            Request request = new Request.Builder().url(scheme + "://203.0.113.10/api/index/index")
                    .post(new FormBody.Builder().build()).build();
            // try-with-resources closes the response and its body after each scheme.
            try (Response response = OkGo.getInstance().getOkHttpClient().newCall(request).execute()) {
                assertEquals(1, JsonParser.parseString(response.body().string()).getAsJsonObject()
                        .get("code").getAsInt());
            }
        }
        cleartext.clear(); // the http call above is this test's own, not the app's
    }

    @Test
    public void savedTokenIsReadOnStart() {
        MyApplication app = MyApplication.getJcApplication();
        SharedPrefsUtil.putValue(app, "SHARED_TOKEN", "saved-token");
        // onCreate is called again by hand after the put, so the token has to be read during
        // start-up rather than held from earlier.
        app.onCreate();
        assertEquals("saved-token", app.getToken());
    }
}
