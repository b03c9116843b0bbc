/*
 * A dialog whose type sets an oval icon's fill colour, or shows a spinner with no icon or button
 * for PROGRESS_TYPE. Its title and button text are set through chained setters. The confirm button
 * calls the listener if one is set and otherwise dismisses the dialog. changeAlertType can switch
 * the type after creation.
 */
package com.garviza.cn.one.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garviza.cn.one.R;

/**
 * Alert dialog with a coloured icon per type (or a spinner for PROGRESS_TYPE), a title and a
 * confirm button that runs the listener, or dismisses the dialog when there is none.
 */
public class SweetAlertDialog extends Dialog {
    public static final int NORMAL_TYPE = 0;
    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;
    public static final int WARNING_TYPE = 3;
    /**
     * No type uses 4. Any value other than 1, 2 or 3 falls to the default fill, and only 5 gets
     * the spinner.
     */
    public static final int PROGRESS_TYPE = 5;

    private View icon;
    private ProgressBar progressBar;
    private TextView titleText;
    private Button confirmButton;
    private OnSweetClickListener confirmClickListener;

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        // Must come before setContentView; requesting a window feature after content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sweet_alert);
        icon = findViewById(R.id.icon);
        progressBar = findViewById(R.id.progress_bar);
        titleText = findViewById(R.id.title_text);
        confirmButton = findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once a listener is set the button no longer dismisses by itself, so the listener
                // has to call dismiss if the dialog should close.
                if (confirmClickListener != null) {
                    confirmClickListener.onClick(SweetAlertDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        // Runs after the views are looked up, because it changes their visibility and background.
        changeAlertType(alertType);
    }

    /**
     * For example, calling this with SUCCESS_TYPE on a PROGRESS_TYPE dialog hides the spinner,
     * shows the icon and button again, and gives the icon the success fill.
     */
    public void changeAlertType(int alertType) {
        boolean progress = alertType == PROGRESS_TYPE;
        icon.setVisibility(progress ? View.GONE : View.VISIBLE);
        progressBar.setVisibility(progress ? View.VISIBLE : View.GONE);
        confirmButton.setVisibility(progress ? View.GONE : View.VISIBLE);
        // A new oval drawable is built on each call, so earlier fills never carry over.
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        switch (alertType) {
            case ERROR_TYPE:
                shape.setColor(0xFFF27474);
                break;
            case SUCCESS_TYPE:
                shape.setColor(0xFF8BC34A);
                break;
            case WARNING_TYPE:
                shape.setColor(0xFFF8BB86);
                break;
            default:
                shape.setColor(0xFF5FA8E8);
                break;
        }
        icon.setBackgroundDrawable(shape);
    }

    /**
     * Each setter returns this so calls can be chained after the constructor.
     */
    public SweetAlertDialog setTitleText(String text) {
        titleText.setText(text);
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        confirmButton.setText(text);
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmClickListener = listener;
        return this;
    }

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }
}
