/*
 * Copies the content behind a picked Uri into a new file in the app's cache dir and passes that
 * file to the listener, through one shared instance.
 */
package com.garviza.cn.one.utils;

import android.app.Activity;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a picked image into the app's cache dir and hands the file to a listener.
 */
public class PhotoSelectUtil {
    private static final PhotoSelectUtil INSTANCE = new PhotoSelectUtil();

    public static PhotoSelectUtil getInstance() {
        return INSTANCE;
    }

    public void sendPicByUri(Activity activity, Uri uri, PhotoSelectListener listener) {
        // The millisecond time in the name keeps successive picks from overwriting each other.
        File file = new File(activity.getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        // try-with-resources closes both streams before the listener runs, so the file is fully
        // written when it is handed over.
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } catch (IOException e) {
            L.e("PhotoSelectUtil", "复制图片失败:" + e);
            // When copying fails the listener is not called at all, so callers get no signal
            // beyond the log line.
            return;
        }
        listener.selectPhotoSuccess(file);
    }

    public interface PhotoSelectListener {
        void selectPhotoSuccess(File file);
    }
}
