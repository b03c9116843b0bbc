/*
 * Tests the invite screen: the code text and a QR image of the download URL with the logo, saving
 * a screenshot when storage is allowed, and asking for storage permission otherwise. open signs
 * in, visits the mine tab until the loaded user info has an invite code, then opens the screen
 * from its menu row. FileDecoderShadow is installed for every test in the class through @Config.
 */
package com.garviza.cn.one.ui;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import com.garviza.cn.one.AppTestSupport;
import com.garviza.cn.one.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(shadows = MineInviteCodeActivityTest.FileDecoderShadow.class)
public class MineInviteCodeActivityTest extends AppTestSupport {

    /** Robolectric's legacy ImageDecoder lacks SDK 35's file-descriptor decoder that MediaStore.insertImage uses. */
    @Implements(ImageDecoder.class)
    public static class FileDecoderShadow extends ShadowImageDecoder {
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation,
                                              ImageDecoder.Source source) {
            // Wraps the descriptor in a stream and hands it to the stream-based creation of
            // ShadowImageDecoder with a 4096-byte buffer; length is not used.
            return nCreate(new FileInputStream(fd), new byte[4096], preferAnimation, source);
        }
    }

    private static MineInviteCodeActivity open(String mobile) throws Exception {
        signIn(mobile);
        MainActivity main = start(MainActivity.class);
        click(main, R.id.rb_fragment_mine);
        waitFor(() -> main.getCommonData().getUserInfo().getInvite_code() != null);
        return open(main, R.id.lv_me_yaoqing, MineInviteCodeActivity.class);
    }

    @Test
    public void showsCodeAndQrOfDownloadUrl() throws Exception {
        String mobile = newUser();
        MineInviteCodeActivity a = open(mobile);
        assertEquals(server.user(mobile).get("invite_code"), text(a, R.id.tv_code));
        ImageView qr = a.findViewById(R.id.iv_code);
        waitFor(() -> qr.getDrawable() != null);
        Bitmap b = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // Legacy graphics keep no pixels drawn on a canvas, but describe each drawing: the QR of the download url,
        // cut to its bounding box, with the logo on it.
        BitMatrix code = new MultiFormatWriter().encode(call("index/index").getAsJsonObject("data")
                .get("downloadurl").getAsString(), BarcodeFormat.QR_CODE, 800, 800);
        // Side of the QR's bounding box: with the on-bits spanning from (x0,y0) to (x1,y1), side =
        // max(x1−x0, y1−y0), and the shown bitmap's width must equal it.
        int[] from = code.getTopLeftOnBit(), to = code.getBottomRightOnBit();
        int side = Math.max(to[0] - from[0], to[1] - from[1]);
        assertEquals(side, b.getWidth());
        String drawn = shadowOf(b).getDescription();
        // The description must record the 800×800 code bitmap drawn at the negative of the box's
        // top-left corner, scaled to the side, and the launcher icon drawn over it.
        assertTrue(drawn, drawn.contains("Bitmap (800 x 800) at (" + from[0] + "," + from[1] + ") with width " + side));
        assertTrue(drawn, drawn.contains("mipmap/ic_launcher"));
    }

    @Test
    public void shareSavesScreenshotWhenAllowed() throws Exception {
        MineInviteCodeActivity a = open(newUser());
        // With storage granted, the title's right button is expected to save exactly one non-empty
        // .jpg into the zhongxiang folder and show the saved toast.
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
        // Without the grant, the first permission asked for under request code 100 is storage, and
        // the folder is never created.
        PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertEquals(100, asked.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        assertFalse(new File(Environment.getExternalStorageDirectory(), "zhongxiang").exists());
    }
}
