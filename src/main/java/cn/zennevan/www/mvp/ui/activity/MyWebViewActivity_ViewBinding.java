/*
 * Connects MyWebViewActivity's fields to its layout: a title text, a bar container, a progress
 * bar, the web view, a back image and a right-hand image. Only the back image gets a click
 * listener, and that listener forwards to onViewClicked(View). unbind nulls every field and
 * detaches that listener. Like other unbinders, it throws IllegalStateException if called a second
 * time.
 */
package cn.zennevan.www.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennevan.www.R;

import com.tencent.smtt.sdk.WebView;

public class MyWebViewActivity_ViewBinding implements Unbinder {
  private MyWebViewActivity target;

  /**
   * Kept only so unbind can remove the listener from the back image.
   */
  private View view2131362806;

  public MyWebViewActivity_ViewBinding(MyWebViewActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public MyWebViewActivity_ViewBinding(final MyWebViewActivity target, View source) {
    this.target = target;

    View view;
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.viewBar = Utils.findRequiredViewAsType(source, R.id.viewBar, "field 'viewBar'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The expected class is com.tencent.smtt.sdk.WebView, not android.webkit.WebView, so the
    // layout must declare that class or the type check throws.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    // A single lookup serves both the imageBack field and the click method; the description
    // mentions both for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.imageBack, "field 'imageBack' and method 'onViewClicked'");
    target.imageBack = Utils.castView(view, R.id.imageBack, "field 'imageBack'", ImageView.class);
    view2131362806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so the activity's handler receives it as its argument.
        target.onViewClicked(p0);
      }
    });
    // Bound as a field only; no listener is attached here.
    target.my_webview_activity_right_iv = Utils.findRequiredViewAsType(source, R.id.my_webview_activity_right_iv, "field 'my_webview_activity_right_iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyWebViewActivity target = this.target;
    // A null target means the bindings were already released, so a second unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.viewBar = null;
    target.progressBar = null;
    target.mWebView = null;
    target.imageBack = null;
    target.my_webview_activity_right_iv = null;

    // Detached after the fields are nulled, using the separately held reference.
    view2131362806.setOnClickListener(null);
    view2131362806 = null;
  }
}
