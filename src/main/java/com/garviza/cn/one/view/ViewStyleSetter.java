/*
 * Rounds a view's corners by giving it an outline provider and turning on clipping to that
 * outline.
 */
package com.garviza.cn.one.view;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Clips a view to rounded corners (API 21+).
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ViewStyleSetter {
    private View view;

    public ViewStyleSetter(View view) {
        this.view = view;
    }

    public void setRound(final float radius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Width and height are read on each outline query, so the rounding follows later
                // size changes. The radius is in pixels.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }
}
