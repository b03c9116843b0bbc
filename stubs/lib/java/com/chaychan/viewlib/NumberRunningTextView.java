// Stand-in for the NumberRunningTextView library: counts the shown number up from 0 in about a second.
package com.chaychan.viewlib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumberRunningTextView extends AppCompatTextView {

    public NumberRunningTextView(Context context) {
        super(context);
    }

    public NumberRunningTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberRunningTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Counts up to the whole number. */
    public void playNumAnim(String num) {
        play(num, 0);
    }

    /** Counts up to the amount with two decimals, "12.5" ends as "12.50". */
    public void playMoneyAnim(String money) {
        play(money, 2);
    }

    private void play(String text, final int scale) {
        final BigDecimal end;
        try {
            end = new BigDecimal(text).setScale(scale, RoundingMode.HALF_UP);
        } catch (RuntimeException e) {
            // Not a number (null, "null", ...): shown as it is.
            setText(text == null ? "" : text);
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                BigDecimal now = end.multiply(BigDecimal.valueOf(animation.getAnimatedFraction()));
                setText(now.setScale(scale, RoundingMode.HALF_UP).toPlainString());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setText(end.toPlainString());
            }
        });
        animator.start();
    }
}
