/*
 * When the SMS store changes, reads the body of the newest inbox message and looks for a
 * standalone 4 to 6 digit code in it. The first match is posted to the handler given at
 * construction, which is also the handler this observer's callbacks are delivered on.
 */
package com.garviza.cn.one.utils;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Watches the SMS store and sends the 4-6 digit code of the newest inbox message to the handler
 * as what=1, obj=code.
 */
public class SMSContentObserver extends ContentObserver {
    /**
     * The lookarounds stop a match inside a longer digit run. In "code 123456 ref 99887766" it
     * finds 123456 and not a slice of the 8-digit number.
     */
    private static final Pattern CODE = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)");
    private Context context;
    private Handler handler;

    public SMSContentObserver(Context context, Handler handler) {
        super(handler);
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void onChange(boolean selfChange) {
        // Sorting by date descending puts the newest message first. Any change to the store
        // triggers a read, so the same message can be matched more than once.
        Cursor cursor = context.getContentResolver().query(Uri.parse("content://sms/inbox"),
                new String[]{"body"}, null, null, "date desc");
        if (cursor == null) {
            return;
        }
        try {
            if (cursor.moveToFirst()) {
                Matcher matcher = CODE.matcher(cursor.getString(0));
                if (matcher.find()) {
                    // Sends what=1 with the code string as obj.
                    handler.obtainMessage(1, matcher.group()).sendToTarget();
                }
            }
        } finally {
            cursor.close();
        }
    }
}
