/*
 * Fills the @BindView fields of ChargingActivity by looking up each id in a source view, and
 * clears them again in unbind. The one-argument constructor uses the window's decor view, so the
 * layout must already be set when it runs.
 */
package com.jh.charing.ui.act;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jh.charing.R;

public class ChargingActivity_ViewBinding implements Unbinder {
  private ChargingActivity target;

  @UiThread
  public ChargingActivity_ViewBinding(ChargingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargingActivity_ViewBinding(ChargingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the source or the view is not a
    // TextView. charged_tv and login_btn are not bound here; initView finds them.
    target.title4 = Utils.findRequiredViewAsType(source, R.id.title4, "field 'title4'", TextView.class);
    target.time_remain_tv = Utils.findRequiredViewAsType(source, R.id.time_remain_tv, "field 'time_remain_tv'", TextView.class);
    target.total_electricity_tv = Utils.findRequiredViewAsType(source, R.id.total_electricity_tv, "field 'total_electricity_tv'", TextView.class);
    target.tv_soc = Utils.findRequiredViewAsType(source, R.id.tv_soc, "field 'tv_soc'", TextView.class);
    target.tv_charge_time = Utils.findRequiredViewAsType(source, R.id.tv_charge_time, "field 'tv_charge_time'", TextView.class);
    target.bill_tv = Utils.findRequiredViewAsType(source, R.id.bill_tv, "field 'bill_tv'", TextView.class);
    target.tv_service_fee = Utils.findRequiredViewAsType(source, R.id.tv_service_fee, "field 'tv_service_fee'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargingActivity target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title4 = null;
    target.time_remain_tv = null;
    target.total_electricity_tv = null;
    target.tv_soc = null;
    target.tv_charge_time = null;
    target.bill_tv = null;
    target.tv_service_fee = null;
  }
}
