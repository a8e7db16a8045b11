/*
 * Assigns the activity's mRecyclerView and textRight fields from views looked up by id, and sets
 * both back to null on unbind.
 */
package cn.zennevan.www.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zennevan.www.R;

public class AddLabelsActivity_ViewBinding implements Unbinder {
  private AddLabelsActivity target;

  public AddLabelsActivity_ViewBinding(AddLabelsActivity target) {
    // With no root given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddLabelsActivity_ViewBinding(AddLabelsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has a different type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.textRight = Utils.findRequiredViewAsType(source, R.id.textRight, "field 'textRight'", TextView.class);
  }

  @Override
  public void unbind() {
    AddLabelsActivity target = this.target;
    // unbind works only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mRecyclerView = null;
    target.textRight = null;
  }
}
