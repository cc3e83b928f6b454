/*
 * Connects three views from the inflated fragment layout to the StationFrag fields, and sends
 * clicks on tv_more to its more() method. The constructor must run after the layout exists.
 * unbind() reverses every assignment and may be called only once.
 */
package com.jh.charing.ui.frag;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.jh.charing.R;

public class StationFrag_ViewBinding implements Unbinder {
  private StationFrag target;

  private View view7f080495;

  /**
   * Each lookup throws if its id is missing from source, so a layout without appbarlayout,
   * tv_test_address, map_root or tv_more fails here and not later.
   */
  public StationFrag_ViewBinding(final StationFrag target, View source) {
    this.target = target;

    target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", AppBarLayout.class);
    target.tv_test_address = Utils.findRequiredViewAsType(source, R.id.tv_test_address, "field 'tv_test_address'", TextView.class);
    target.map_root = Utils.findRequiredViewAsType(source, R.id.map_root, "field 'map_root'", ConstraintLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'more'");
    // The clicked view is kept so that unbind() can detach its listener.
    view7f080495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more();
      }
    });
  }

  @Override
  public void unbind() {
    StationFrag target = this.target;
    // A second unbind() throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appbarlayout = null;
    target.tv_test_address = null;
    target.map_root = null;

    // Removing the listener ends the reference the anonymous click handler holds to the fragment.
    view7f080495.setOnClickListener(null);
    view7f080495 = null;
  }
}
