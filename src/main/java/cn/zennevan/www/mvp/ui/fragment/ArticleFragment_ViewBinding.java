/*
 * Wires an ArticleFragment to its layout: the constructor looks up each required view in the
 * source hierarchy, stores it in the fragment's fields, and attaches click listeners that all
 * forward to the fragment's single onViewClicked handler. The views that carry listeners are also
 * kept in this object so unbind can detach them later. unbind clears every bound fragment field
 * and the three listeners, and a second call throws.
 */
package cn.zennevan.www.mvp.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennevan.www.R;

public class ArticleFragment_ViewBinding implements Unbinder {
  private ArticleFragment target;

  /**
   * Views that received click listeners, held here so unbind can remove those listeners.
   */
  private View btnArticleClickView;

  private View cateLLClickView;

  private View clickTargetView;

  public ArticleFragment_ViewBinding(
    final ArticleFragment target,
    View source
  ) {
    this.target = target;

    View view;
    // Each findRequired lookup throws with a message naming the field when the id is absent from
    // source, so a layout missing any of these views fails at binding time rather than later.
    target.mRecyclerView =
      Utils.findRequiredViewAsType(source,
        R.id.recyclerView,
        "field 'mRecyclerView'",
        RecyclerView.class
      );
    target.swipeLayout =
      Utils.findRequiredViewAsType(source,
        R.id.swipeLayout,
        "field 'swipeLayout'",
        SwipeRefreshLayout.class
      );
    target.viewHeader =
      Utils.findRequiredViewAsType(source,
        R.id.viewHeader,
        "field 'viewHeader'",
        RelativeLayout.class
      );
    target.viewFooter = Utils.findRequiredView(source, R.id.viewFooter, "field 'viewFooter'");
    target.textCate = Utils.findRequiredViewAsType(source, R.id.textCate, "field 'textCate'", TextView.class);
    // btnArticle is looked up once as a plain View so the same instance can be cast into the field
    // and also receive the listener.
    view =
      Utils.findRequiredView(source,
        R.id.btnArticle,
        "field 'btnArticle' and method 'onViewClicked'"
      );
    target.btnArticle =
      Utils.castView(view, R.id.btnArticle, "field 'btnArticle'", Button.class);
    btnArticleClickView = view;
    // The debouncing listener ignores clicks that arrive before a previous click has been handled;
    // the handler gets the clicked view so it can tell the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = Utils.findRequiredView(source, R.id.viewNewLL, "field 'cateLL' and method 'onViewClicked'");
    target.cateLL =
      Utils.castView(view, R.id.viewNewLL, "field 'cateLL'", RecyclerView.class);
    cateLLClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    target.showDialogChangeLL =
      Utils.findRequiredViewAsType(source,
        R.id.showDialogChangeLL,
        "field 'showDialogChangeLL'",
        FrameLayout.class
      );
    // btnDraft has no field; only its click is bound, and clickTargetView keeps the reference for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btnDraft, "method 'onViewClicked'");
    clickTargetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
  }

  @Override
  public void unbind() {
    ArticleFragment target = this.target;
    // Guards against a second unbind, after which target is already null.
    if (target == null)  throw new IllegalStateException("Bindings already cleared.");;
    this.target = null;
    target.mRecyclerView = null;
    target.swipeLayout = null;
    target.viewHeader = null;
    target.viewFooter = null;
    target.textCate = null;
    target.btnArticle = null;
    target.cateLL = null;
    target.showDialogChangeLL = null;
    // Clearing the listeners means the views no longer hold the anonymous listeners, which capture
    // the fragment.
    btnArticleClickView.setOnClickListener(null);
    btnArticleClickView = null;
    cateLLClickView.setOnClickListener(null);
    cateLLClickView = null;
    clickTargetView.setOnClickListener(null);
    clickTargetView = null;
  }
}
