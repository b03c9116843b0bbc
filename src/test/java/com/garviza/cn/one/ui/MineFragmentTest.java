/*
 * Drives the "mine" tab of MainActivity against the test server and checks its effects. It covers
 * a verified user's name and robot count, sending an unverified user to IdCardVerifyActivity,
 * turning a picked gallery image into the avatar, and logging out to LoginActivity. Each test
 * first sets up server state, such as a user or a robot grant, and only then starts the activity
 * through mainOn. mainOn and pane are static so the team and robot tests reuse them.
 */
package com.garviza.cn.one.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.garviza.cn.one.AppTestSupport;
import com.garviza.cn.one.R;
import com.garviza.cn.one.global.MyApplication;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineFragmentTest extends AppTestSupport {

    /** MainActivity once it holds the user's info, switched to the given tab. */
    static MainActivity mainOn(int tab) {
        // The tab is clicked only after the application's shared user info holds a mobile, so the
        // tab is opened once the user data has loaded.
        MainActivity main = start(MainActivity.class);
        waitFor(() -> MyApplication.getJcApplication().getCommonData().getUserInfo().getMobile() != null);
        click(main, tab);
        return main;
    }

    /** The view of the activity's fragment of the given type. */
    static View pane(FragmentActivity activity, Class<?> type) {
        // Returns the view of the first fragment that is an instance of the type, subclasses
        // included, or null when no fragment matches.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

    private static void chooseItem0() {
        // Taps the first row of the newest list dialog. After the head tap, row 0 starts a gallery
        // pick; after the logout tap, row 0 leads to LoginActivity.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
    }

    @Test
    public void mineTabShowsVerifiedUser() throws Exception {
        String mobile = verifiedUser();
        // The expiry in the far future keeps the granted robot counted, so the tab is expected to
        // show a count of 1.
        server.grantRobot(mobile, 1, "2999-01-01 00:00:00");
        MainActivity main = mainOn(R.id.rb_fragment_mine);
        waitFor(() -> text(main, R.id.tv_user).equals("精灵数量:1"));
        assertEquals("张三", text(main, R.id.tv_me_name));
        click(main, R.id.lv_me_shimingrenzheng);
        assertEquals("已实名认证!", text(latestDialog().findViewById(R.id.title_text)));
    }

    @Test
    public void unverifiedUserIsSentToVerification() throws Exception {
        signIn(newUser());
        MainActivity main = mainOn(R.id.rb_fragment_mine);
        waitFor(() -> text(main, R.id.tv_user).startsWith("精灵数量:"));
        // The tab is left and re-entered after the first load, and the unverified text is expected
        // only after that second visit.
        click(main, R.id.rb_fragment_home);
        click(main, R.id.rb_fragment_mine);
        assertEquals("用户未实名认证", text(main, R.id.tv_user));
        click(main, R.id.lv_me_shimingrenzheng);
        assertEquals(IdCardVerifyActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickedImageBecomesAvatar() throws Exception {
        String mobile = newUser();
        signIn(mobile);
        MainActivity main = mainOn(R.id.rb_fragment_mine);
        // Camera and storage permissions are granted before the head image is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(main, R.id.iv_head);
        chooseItem0();
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Encodes a 2×2 bitmap as real PNG bytes and registers them under a media content URI.
        // When the pick result returns that URI, the activity's content resolver reads a decodable
        // image.
        Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        shadowOf(main.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(main).receiveResult(pick, RESULT_OK, new Intent().setData(uri));
        waitFor(() -> text(latestDialog().findViewById(R.id.title_text)).equals("修改成功"));
        // The upload must have reached the server, which now stores an avatar for this user.
        assertNotNull(server.user(mobile).get("avatar"));
        ImageView head = main.findViewById(R.id.iv_head);
        // the picture fit to the 64dp head, not a 96px icon; Glide leaves the head empty while it loads
        waitFor(() -> head.getDrawable() != null && head.getDrawable().getIntrinsicWidth() == 64);
    }

    @Test
    public void logOutOpensLogin() throws Exception {
        signIn(newUser());
        MainActivity main = mainOn(R.id.rb_fragment_mine);
        // Row 0 of the logout dialog is expected to start LoginActivity and finish the main
        // activity.
        click(main, R.id.rl_mine_login_out);
        chooseItem0();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
