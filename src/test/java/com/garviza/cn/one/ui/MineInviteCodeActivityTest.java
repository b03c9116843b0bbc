package com.garviza.cn.one.ui;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import com.garviza.cn.one.AppTestSupport;
import com.garviza.cn.one.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineInviteCodeActivityTest extends AppTestSupport {

    private static MineInviteCodeActivity open(String mobile) throws Exception {
        signIn(mobile);
        MainActivity main = start(MainActivity.class);
        click(main, R.id.rb_fragment_mine);
        waitFor(() -> main.getCommonData().getUserInfo().getInvite_code() != null);
        click(main, R.id.lv_me_yaoqing);
        return Robolectric.buildActivity(MineInviteCodeActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
    }

    @Test
    public void showsCodeAndQrOfDownloadUrl() throws Exception {
        String mobile = newUser();
        MineInviteCodeActivity a = open(mobile);
        assertEquals(server.user(mobile).get("invite_code"), text(a, R.id.tv_code));
        ImageView qr = a.findViewById(R.id.iv_code);
        waitFor(() -> qr.getDrawable() != null);
        Bitmap b = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int w = b.getWidth(), h = b.getHeight();
        int[] pixels = new int[w * h];
        b.getPixels(pixels, 0, w, 0, 0, w, h);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
        assertEquals("http://203.0.113.10/download/app.apk", new QRCodeReader().decode(image).getText());
    }

    @Test
    public void shareSavesScreenshotWhenAllowed() throws Exception {
        MineInviteCodeActivity a = open(newUser());
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(a, R.id.tv_right);
        assertEquals("已保存到相册,请到相册中查看!", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(Environment.getExternalStorageDirectory(), "zhongxiang").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg") && saved[0].length() > 0);
    }

    @Test
    public void shareAsksForStoragePermission() throws Exception {
        MineInviteCodeActivity a = open(newUser());
        click(a, R.id.tv_right);
        PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertEquals(100, asked.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        assertFalse(new File(Environment.getExternalStorageDirectory(), "zhongxiang").exists());
    }
}
