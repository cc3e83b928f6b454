/*
 * Connects IncomeActivity's annotated fields to views found by id and wires the search row click
 * to chooseDate; unbind reverses both. A binding is made once per activity and can be unbound only
 * once.
 */
package com.jh.charing.user_assets.ui.act.money;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jh.charing.user_assets.R;

public class IncomeActivity_ViewBinding implements Unbinder {
  private IncomeActivity target;

  private View searchRootView;

  /**
   * Searches the activity's decor view, so any view in its window can be bound.
   */
  public IncomeActivity_ViewBinding(IncomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IncomeActivity_ViewBinding(final IncomeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView; the quoted string
    // names the field in that error.
    target.search_tv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'search_tv'", TextView.class);
    target.charge_benfit_tv = Utils.findRequiredViewAsType(source, R.id.charge_benfit_tv, "field 'charge_benfit_tv'", TextView.class);
    target.ad_benifit_tv = Utils.findRequiredViewAsType(source, R.id.ad_benifit_tv, "field 'ad_benifit_tv'", TextView.class);
    // The view with id title2 fills the field cancash.
    target.cancash = Utils.findRequiredViewAsType(source, R.id.title2, "field 'cancash'", TextView.class);
    target.yester_tv = Utils.findRequiredViewAsType(source, R.id.yester_tv, "field 'yester_tv'", TextView.class);
    target.whole_tv = Utils.findRequiredViewAsType(source, R.id.whole_tv, "field 'whole_tv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.search_root, "method 'chooseDate'");
    searchRootView = view;
    // The debouncing listener drops rapid repeated taps, so a burst of clicks opens the date
    // dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseDate();
      }
    });
  }

  @Override
  public void unbind() {
    IncomeActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_tv = null;
    target.charge_benfit_tv = null;
    target.ad_benifit_tv = null;
    target.cancash = null;
    target.yester_tv = null;
    target.whole_tv = null;

    searchRootView.setOnClickListener(null);
    searchRootView = null;
  }
}
