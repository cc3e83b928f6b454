/*
 * Binds MonthlyActivity's tab layout, three TextViews and line chart to their views, and unbind
 * clears all five.
 */
package com.jh.charing.user_assets.ui.act.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;
import com.jh.charing.user_assets.R;

public class MonthlyActivity_ViewBinding implements Unbinder {
  private MonthlyActivity target;

  public MonthlyActivity_ViewBinding(MonthlyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MonthlyActivity_ViewBinding(MonthlyActivity target, View source) {
    this.target = target;

    // Field and id names differ: tabLayout is id tab_layout, and tv5, tv2 and tv3 are ids tv_5,
    // tv_2 and tv_3, so renaming either side means changing these lines.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv5'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    // Each lookup throws if its view is absent, so the layout must hold all five ids.
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
  }

  @Override
  public void unbind() {
    MonthlyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first means unbind runs only once; a second call throws.
    this.target = null;

    target.tabLayout = null;
    target.tv5 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.chart = null;
  }
}
