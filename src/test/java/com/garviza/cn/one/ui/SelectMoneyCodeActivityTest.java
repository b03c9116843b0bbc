/*
 * Tests the screen for the user's two receipt-code images against the test backend. Picking a
 * picture uploads it, and tapping an image that exists hands it back to the caller with type i +
 * 1. A refused upload ends in a toast with the dialog closed. VIEWS and FIELDS are parallel, so
 * index i pairs an image view with the user field the backend stores it under.
 */
package com.garviza.cn.one.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.garviza.cn.one.AppTestSupport;
import com.garviza.cn.one.R;
import com.garviza.cn.one.global.MyApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SelectMoneyCodeActivityTest extends AppTestSupport {
    /**
     * A tiny PNG, used both as the album's answer and as the bytes expected back from the backend.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    private static final String[] FIELDS = {"ali_image", "wx_image"};
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final int[] VIEWS = {R.id.iv_zfb, R.id.iv_wx};

    private static String base() {
        return "http://127.0.0.1:" + server.port() + "/";
    }

    /** Taps the i-th code image and answers the album it opens with a small PNG. */
    private static void pickPicture(SelectMoneyCodeActivity a, int i) throws IOException {
        // The file name is fixed, so the second pick overwrites the first pick's file in the cache
        // dir.
        File png = new File(a.getCacheDir(), "code.png");
        Files.write(png.toPath(), PNG);
        click(a, VIEWS[i]);
        IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The two images open the album with request codes 32 and 33.
        assertEquals(32 + i, pick.requestCode);
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    @Test
    public void pickedImagesAreUploaded() throws Exception {
        String mobile = newUser();
        signIn(mobile);
        MainActivity main = start(MainActivity.class);
        click(main, R.id.rb_fragment_mine);
        SelectMoneyCodeActivity a = open(main, R.id.rl_mine_receipt_code, SelectMoneyCodeActivity.class);
        settle();
        for (int i = 0; i < 2; i++) {
            pickPicture(a, i);
            waitFor(() -> "修改成功".equals(text(latestDialog().findViewById(R.id.title_text))));
            // The stored field holds a server path; the file is downloaded over HTTP and compared
            // byte for byte, so the upload must have arrived intact.
            Object path = server.user(mobile).get(FIELDS[i]);
            assertArrayEquals(PNG, HTTP.newCall(new Request.Builder().url(base() + path).build()).execute()
                    .body().bytes());
            // After an upload, tapping the same image hands back a local file path in
            // country_code. In the next test, where the images exist only on the server, that
            // extra holds their full URL.
            click(a, VIEWS[i]);
            Intent back = shadowOf(a).getResultIntent();
            assertEquals(i + 1, back.getIntExtra("type", 0));
            assertArrayEquals(PNG, Files.readAllBytes(new File(back.getStringExtra("country_code")).toPath()));
        }
    }

    @Test
    public void presentImageIsHandedBack() throws Exception {
        String mobile = newUser();
        // Both images are uploaded straight to the profile endpoint, so the screen opens with them
        // already present. A fresh activity is started for each index because handing an image
        // back finishes the activity.
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", signIn(mobile));
        for (String f : FIELDS) {
            form.addFormDataPart(f, f + ".png", RequestBody.create(MediaType.parse("image/png"), PNG));
        }
        HTTP.newCall(new Request.Builder().url(base() + "api/user/profile").post(form.build()).build()).execute();
        Map<String, Object> user = server.user(mobile);
        for (int i = 0; i < 2; i++) {
            SelectMoneyCodeActivity a = start(SelectMoneyCodeActivity.class);
            settle();
            click(a, VIEWS[i]);
            assertTrue(a.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
            Intent back = shadowOf(a).getResultIntent();
            assertEquals(i + 1, back.getIntExtra("type", 0));
            assertEquals(base() + user.get(FIELDS[i]), back.getStringExtra("country_code"));
        }
    }

    @Test
    public void refusedUploadClosesDialog() throws Exception {
        // The backend never issued the token "expired", so each upload is refused with the
        // expired-login message, which the screen shows in a toast after its own failure prefix.
        MyApplication.getJcApplication().setToken("expired");
        SelectMoneyCodeActivity a = start(SelectMoneyCodeActivity.class);
        settle();
        for (int i = 0; i < 2; i++) {
            pickPicture(a, i);
            // Toasts accumulate across both picks, so the i-th refusal brings the count to i + 1.
            // The copy is needed because the lambda can only capture effectively final locals.
            int toasts = i + 1;
            waitFor(() -> ShadowToast.shownToastCount() == toasts);
            assertEquals("上传失败：登录已过期", ShadowToast.getTextOfLatestToast());
            assertFalse(latestDialog().isShowing());
        }
    }
}
