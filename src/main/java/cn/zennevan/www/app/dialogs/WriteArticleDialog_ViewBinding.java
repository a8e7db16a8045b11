// ButterKnife binding for WriteArticleDialog (the form the annotation processor generates): wires the three
// action views to onViewClicked.
package cn.zennevan.www.app.dialogs;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennevan.www.R;

/**
 * Wires three click views and sets no fields on the target, so unbind has only listeners to
 * release.
 */
public class WriteArticleDialog_ViewBinding implements Unbinder {
  private WriteArticleDialog target;

  private View viewTextWriteArticle;

  private View viewTextForwardingArticle;

  private View viewTextClose;

  @UiThread
  public WriteArticleDialog_ViewBinding(WriteArticleDialog target) {
    // Uses the dialog itself as the view root, so WriteArticleDialog must be a View that contains
    // these ids.
    this(target, target);
  }

  @UiThread
  public WriteArticleDialog_ViewBinding(final WriteArticleDialog target, View source) {
    this.target = target;

    View view;
    // A missing id fails here with the given description; the debouncing listener lets a quick
    // double tap through only once.
    view = Utils.findRequiredView(source, R.id.textWriteArticle, "method 'onViewClicked'");
    viewTextWriteArticle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textForwardingArticle, "method 'onViewClicked'");
    viewTextForwardingArticle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textClose, "method 'onViewClicked'");
    viewTextClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind finds target already null and throws.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching the listeners drops their reference to target so the views no longer keep the
    // dialog reachable.
    viewTextWriteArticle.setOnClickListener(null);
    viewTextWriteArticle = null;
    viewTextForwardingArticle.setOnClickListener(null);
    viewTextForwardingArticle = null;
    viewTextClose.setOnClickListener(null);
    viewTextClose = null;
  }
}
