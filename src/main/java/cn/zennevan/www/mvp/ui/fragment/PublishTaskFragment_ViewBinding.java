/*
 * Finds the views of a PublishTaskFragment layout by id and stores them in the fragment's fields,
 * throwing if any required view is missing or has the wrong type. Nine views get a debouncing
 * click listener that calls the same onViewClicked, so that one handler has to tell the views
 * apart by the view it receives. Each clicked view is also kept in a field of this class, because
 * two of them have no field on the fragment, and unbind uses these to detach the listeners. unbind
 * nulls every fragment field it set and every listener, and a second call throws
 * IllegalStateException.
 */
package cn.zennevan.www.mvp.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennevan.www.R;
import cn.zennevan.www.app.view.NoScrollViewPager;

import com.google.android.material.tabs.TabLayout;

public class PublishTaskFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private PublishTaskFragment target;

  /**
   * Holds the clickable views separately from the fragment's fields so unbind can still reach
   * imageReceiver and replay, which the fragment has no field for.
   */
  private View publishContentClick;
  private View articleClick;
  private View goodImageClick;
  private View goodClick;
  private View dynamicClick;
  private View moreTaskClick;
  private View isContentsClick;
  private View receiverClick;
  private View clickableViewClick;

  public PublishTaskFragment_ViewBinding(final PublishTaskFragment target, View source) {
    this.target = target;

    // The quoted description is used only in the exception message when the id is absent or the
    // view has another type.
    target.editDetails = Utils.findRequiredViewAsType(source, R.id.editDetails, "field 'editDetails'", EditText.class);
    target.fragment_publish_task_scrollview = Utils.findRequiredViewAsType(source, R.id.fragment_publish_task_scrollview, "field 'fragment_publish_task_scrollview'", ScrollView.class);
    target.imageIsContents = Utils.findRequiredViewAsType(source, R.id.imageIsContents, "field 'imageIsContents'", ImageView.class);
    target.listTask = Utils.findRequiredViewAsType(source, R.id.listTask, "field 'listTask'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewReceiver = Utils.findRequiredViewAsType(source, R.id.viewReceiver, "field 'viewReceiver'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.textAll = Utils.findRequiredViewAsType(source, R.id.textAll, "field 'textAll'", TextView.class);
    target.viewHeader = Utils.findRequiredViewAsType(source, R.id.viewHeader, "field 'viewHeader'", LinearLayout.class);
    // Reused for each clickable view: it is looked up untyped first so the same reference can be
    // cast for the fragment and kept here for the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.viewPublishContent, "field 'viewPublishContent' and method 'onViewClicked'");
    // viewPublishContent is stored as a plain View, so no cast is needed.
    target.viewPublishContent = view;
    publishContentClick = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier one is still
    // being dispatched, which also applies across the different views that use it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textPromotionContent = Utils.findRequiredViewAsType(source, R.id.textPromotionContent, "field 'textPromotionContent'", TextView.class);
    target.imageArticle = Utils.findRequiredViewAsType(source, R.id.imageArticle, "field 'imageArticle'", ImageView.class);
    target.textArticleTitle = Utils.findRequiredViewAsType(source, R.id.textArticleTitle, "field 'textArticleTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.viewArticle, "field 'viewArticle' and method 'onViewClicked'");
    // castView throws if the found view is not a RelativeLayout, before any listener is attached.
    target.viewArticle = Utils.castView(view, R.id.viewArticle, "field 'viewArticle'", RelativeLayout.class);
    articleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imagePoster = Utils.findRequiredViewAsType(source, R.id.imagePoster, "field 'imagePoster'", ImageView.class);
    // imageGood and viewGood both forward to onViewClicked, so a tap on either reaches the same
    // handler and only the view's id separates them.
    view = Utils.findRequiredView(source, R.id.imageGood, "field 'imageGood' and method 'onViewClicked'");
    target.imageGood = Utils.castView(view, R.id.imageGood, "field 'imageGood'", ImageView.class);
    goodImageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textGoodTitle = Utils.findRequiredViewAsType(source, R.id.textGoodTitle, "field 'textGoodTitle'", TextView.class);
    target.textGoodPrice = Utils.findRequiredViewAsType(source, R.id.textGoodPrice, "field 'textGoodPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.viewGood, "field 'viewGood' and method 'onViewClicked'");
    target.viewGood = Utils.castView(view, R.id.viewGood, "field 'viewGood'", RelativeLayout.class);
    goodClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageDynamic = Utils.findRequiredViewAsType(source, R.id.imageDynamic, "field 'imageDynamic'", ImageView.class);
    target.imageVideo = Utils.findRequiredViewAsType(source, R.id.imageVideo, "field 'imageVideo'", ImageView.class);
    target.textDynamicTitle = Utils.findRequiredViewAsType(source, R.id.textDynamicTitle, "field 'textDynamicTitle'", TextView.class);
    target.textVideoTitle = Utils.findRequiredViewAsType(source, R.id.textVideoTitle, "field 'textVideoTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.viewDynamic, "field 'viewDynamic' and method 'onViewClicked'");
    target.viewDynamic = Utils.castView(view, R.id.viewDynamic, "field 'viewDynamic'", LinearLayout.class);
    dynamicClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewVideo is only looked up; unlike viewDynamic it gets no click listener.
    target.viewVideo = Utils.findRequiredViewAsType(source, R.id.viewVideo, "field 'viewVideo'", LinearLayout.class);
    target.viewFormLL = Utils.findRequiredViewAsType(source, R.id.viewFormLL, "field 'viewFormLL'", LinearLayout.class);
    target.imageForm = Utils.findRequiredViewAsType(source, R.id.imageForm, "field 'imageForm'", ImageView.class);
    target.textFormTitle = Utils.findRequiredViewAsType(source, R.id.textFormTitle, "field 'textFormTitle'", TextView.class);
    target.viewPromotionContent = Utils.findRequiredViewAsType(source, R.id.viewPromotionContent, "field 'viewPromotionContent'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.textMoreTask, "field 'textMoreTask' and method 'onViewClicked'");
    target.textMoreTask = Utils.castView(view, R.id.textMoreTask, "field 'textMoreTask'", TextView.class);
    moreTaskClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewIsContents, "field 'viewIsContents' and method 'onViewClicked'");
    target.viewIsContents = Utils.castView(view, R.id.viewIsContents, "field 'viewIsContents'", RelativeLayout.class);
    isContentsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewTk is stored untyped, so any view class works for this id.
    target.viewTk = Utils.findRequiredView(source, R.id.viewTk, "field 'viewTk'");
    target.imageTk = Utils.findRequiredViewAsType(source, R.id.imageTk, "field 'imageTk'", ImageView.class);
    target.textTk = Utils.findRequiredViewAsType(source, R.id.textTk, "field 'textTk'", TextView.class);
    // Only the listener is wired here; the fragment gets no reference to this view.
    view = Utils.findRequiredView(source, R.id.imageReceiver, "method 'onViewClicked'");
    receiverClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like imageReceiver, replay (the publish button) only forwards clicks.
    view = Utils.findRequiredView(source, R.id.replay, "method 'onViewClicked'");
    // clickableViewClick refers to the replay view.
    clickableViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PublishTaskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field the constructor assigned, so the fragment keeps no views once it is
    // unbound.
    target.editDetails = null;
    target.fragment_publish_task_scrollview = null;
    target.imageIsContents = null;
    target.listTask = null;
    target.tabLayout = null;
    target.viewReceiver = null;
    target.mRecyclerView = null;
    target.textAll = null;
    target.viewHeader = null;
    target.viewPublishContent = null;
    target.textPromotionContent = null;
    target.imageArticle = null;
    target.textArticleTitle = null;
    target.viewArticle = null;
    target.imagePoster = null;
    target.imageGood = null;
    target.textGoodTitle = null;
    target.textGoodPrice = null;
    target.viewGood = null;
    target.imageDynamic = null;
    target.imageVideo = null;
    target.textDynamicTitle = null;
    target.textVideoTitle = null;
    target.viewDynamic = null;
    target.viewVideo = null;
    target.viewFormLL = null;
    target.imageForm = null;
    target.textFormTitle = null;
    target.viewPromotionContent = null;
    target.mViewPager = null;
    target.textMoreTask = null;
    target.viewIsContents = null;
    target.viewTk = null;
    target.imageTk = null;
    target.textTk = null;

    // The constructor set every one of these fields, and the target guard above means this block
    // runs at most once, so none of them is null at this point.
    publishContentClick.setOnClickListener(null);
    publishContentClick = null;
    articleClick.setOnClickListener(null);
    articleClick = null;
    goodImageClick.setOnClickListener(null);
    goodImageClick = null;
    goodClick.setOnClickListener(null);
    goodClick = null;
    dynamicClick.setOnClickListener(null);
    dynamicClick = null;
    moreTaskClick.setOnClickListener(null);
    moreTaskClick = null;
    isContentsClick.setOnClickListener(null);
    isContentsClick = null;
    receiverClick.setOnClickListener(null);
    receiverClick = null;
    clickableViewClick.setOnClickListener(null);
    clickableViewClick = null;
  }
}
