/*
 * Finds the header TextView, the WebView and the ProgressBar by id in the inflated layout and
 * stores them in the fragment's fields. unbind sets the three fields back to null and releases the
 * target, so a second call throws IllegalStateException.
 */
package com.garviza.cn.one.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garviza.cn.one.R;

public class GameFragment_ViewBinding implements Unbinder {
  private GameFragment target;

  public GameFragment_ViewBinding(GameFragment target, View source) {
    this.target = target;

    // Throws if a view with this id is missing or has the wrong type; the quoted field name is
    // included in that error message.
    target.mTvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'mTvHeader'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    GameFragment target = this.target;
    // After the first unbind the target is null, so any later call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHeader = null;
    target.webView = null;
    target.progressBar = null;
  }
}
