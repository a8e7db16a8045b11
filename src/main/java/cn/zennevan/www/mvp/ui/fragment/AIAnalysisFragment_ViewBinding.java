/*
 * Binds the views of AIAnalysisFragment's inflated layout to its annotated fields and clears them
 * again. The constructor looks up each view by ID and casts it to the field's type, throwing an
 * error naming the field if a view is missing or has the wrong type. unbind nulls every field and
 * its own reference to the fragment.
 */
package cn.zennevan.www.mvp.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zennevan.www.R;
import cn.zennevan.www.app.view.GridView4ScrollView;
import cn.zennevan.www.app.view.RoundnessProgressBar;

import com.github.mikephil.charting.charts.BarChart;

public class AIAnalysisFragment_ViewBinding implements Unbinder {
  private AIAnalysisFragment target;

  /**
   * Every lookup is required, so the layout must contain all seven IDs with matching view types.
   */
  public AIAnalysisFragment_ViewBinding(AIAnalysisFragment target, View source) {
    this.target = target;

    target.AIAnalysisFragmentGridViewHd = Utils.findRequiredViewAsType(source, R.id.AIAnalysisFragmentGridViewHd, "field 'AIAnalysisFragmentGridViewHd'", GridView4ScrollView.class);
    target.AIAnalysisFragmentGridViewMyHd = Utils.findRequiredViewAsType(source, R.id.AIAnalysisFragmentGridViewMyHd, "field 'AIAnalysisFragmentGridViewMyHd'", GridView4ScrollView.class);
    target.AIAnalysisFragment_ai_7dayBarChart = Utils.findRequiredViewAsType(source, R.id.AIAnalysisFragment_ai_7dayBarChart, "field 'AIAnalysisFragment_ai_7dayBarChart'", BarChart.class);
    target.AIAnalysisFragment_ai_interest_1 = Utils.findRequiredViewAsType(source, R.id.AIAnalysisFragment_ai_interest_1, "field 'AIAnalysisFragment_ai_interest_1'", RoundnessProgressBar.class);
    target.AIAnalysisFragment_ai_interest_2 = Utils.findRequiredViewAsType(source, R.id.AIAnalysisFragment_ai_interest_2, "field 'AIAnalysisFragment_ai_interest_2'", RoundnessProgressBar.class);
    target.AIAnalysisFragment_ai_interest_3 = Utils.findRequiredViewAsType(source, R.id.AIAnalysisFragment_ai_interest_3, "field 'AIAnalysisFragment_ai_interest_3'", RoundnessProgressBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AIAnalysisFragment target = this.target;
    // Clearing the target first makes a second unbind call fail instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views after they are released; code that
    // uses them after unbind gets a NullPointerException.
    target.AIAnalysisFragmentGridViewHd = null;
    target.AIAnalysisFragmentGridViewMyHd = null;
    target.AIAnalysisFragment_ai_7dayBarChart = null;
    target.AIAnalysisFragment_ai_interest_1 = null;
    target.AIAnalysisFragment_ai_interest_2 = null;
    target.AIAnalysisFragment_ai_interest_3 = null;
    target.mRecyclerView = null;
  }
}
