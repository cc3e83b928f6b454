/*
 * Connects OrderDetailActivity's annotated TextView fields and click handlers to views in its
 * layout, then undoes this in unbind. The constructor looks up each view under a root view and
 * assigns it to the matching field. The tv and line_status views also get debounced click
 * listeners that call toPay and toCharging. unbind nulls every field and detaches both listeners,
 * and it may be called only once.
 */
package com.jh.charing.user_assets.ui.act.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jh.charing.user_assets.R;

@SuppressWarnings("ALL")
public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  /**
   * Keeps the tv view so that unbind can remove its click listener.
   */
  private View view5475;

  /**
   * Keeps the line_status view so that unbind can remove its click listener.
   */
  private View view87d3;

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // With no root given, the search runs over the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has the wrong type, so the layout must
    // contain every bound view.
    target.pay_status_tv = Utils.findRequiredViewAsType(source, R.id.pay_status_tv, "field 'pay_status_tv'", TextView.class);
    // One lookup serves both the tv field and its toPay click handler.
    view = Utils.findRequiredView(source, R.id.tv, "field 'tv' and method 'toPay'");
    target.tv = Utils.castView(view, R.id.tv, "field 'tv'", TextView.class);
    view5475 = view;
    // A debouncing listener drops rapid repeat taps, so a double tap on the pay label does not
    // open two payment screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPay();
      }
    });
    target.tv_info_v = Utils.findRequiredViewAsType(source, R.id.tv_info_v, "field 'tv_info_v'", TextView.class);
    target.pay_real_tv = Utils.findRequiredViewAsType(source, R.id.pay_real_tv, "field 'pay_real_tv'", TextView.class);
    target.tv_youhui = Utils.findRequiredViewAsType(source, R.id.tv_youhui, "field 'tv_youhui'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.value1 = Utils.findRequiredViewAsType(source, R.id.value1, "field 'value1'", TextView.class);
    target.value2 = Utils.findRequiredViewAsType(source, R.id.value2, "field 'value2'", TextView.class);
    target.value3 = Utils.findRequiredViewAsType(source, R.id.value3, "field 'value3'", TextView.class);
    target.value4 = Utils.findRequiredViewAsType(source, R.id.value4, "field 'value4'", TextView.class);
    target.tv_dianfei = Utils.findRequiredViewAsType(source, R.id.tv_dianfei, "field 'tv_dianfei'", TextView.class);
    target.tv_fuwufei = Utils.findRequiredViewAsType(source, R.id.tv_fuwufei, "field 'tv_fuwufei'", TextView.class);
    target.tv_chaoshi = Utils.findRequiredViewAsType(source, R.id.tv_chaoshi, "field 'tv_chaoshi'", TextView.class);
    target.tv_chongdianhou = Utils.findRequiredViewAsType(source, R.id.tv_chongdianhou, "field 'tv_chongdianhou'", TextView.class);
    target.sn_tv = Utils.findRequiredViewAsType(source, R.id.sn_tv, "field 'sn_tv'", TextView.class);
    target.pay_date = Utils.findRequiredViewAsType(source, R.id.pay_date_tv, "field 'pay_date'", TextView.class);
    target.leave_tv = Utils.findRequiredViewAsType(source, R.id.leave_tv, "field 'leave_tv'", TextView.class);
    // line_status is bound only for its click handler. No field is assigned.
    view = Utils.findRequiredView(source, R.id.line_status, "method 'toCharging'");
    view87d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCharging();
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind fails here, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pay_status_tv = null;
    target.tv = null;
    target.tv_info_v = null;
    target.pay_real_tv = null;
    target.tv_youhui = null;
    target.tv_address = null;
    target.value1 = null;
    target.value2 = null;
    target.value3 = null;
    target.value4 = null;
    target.tv_dianfei = null;
    target.tv_fuwufei = null;
    target.tv_chaoshi = null;
    target.tv_chongdianhou = null;
    target.sn_tv = null;
    target.pay_date = null;
    target.leave_tv = null;

    // Detaching the listeners stops a late click from calling into an activity whose fields are
    // now null.
    view5475.setOnClickListener(null);
    view5475 = null;
    view87d3.setOnClickListener(null);
    view87d3 = null;
  }
}
