/*
 * Wires MineFrag to its layout. It fills nine MineFrag fields (the charge texts, the pile-owner
 * card, and the earnings and coupon texts) and maps the zz1 to zz4 views to jump1 to jump4. Every
 * lookup is required, so a layout missing any of these ids throws during construction, before the
 * fragment uses them. unbind clears the fields and detaches the four listeners, and it may run
 * only once. After unbind, the null checks on charge_tv2 and card_zhuangzhu in MineFrag.req skip
 * those views.
 */
package com.jh.charing.ui.frag;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jh.charing.R;

public class MineFrag_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value here marks the binding as already cleared.
   */
  private MineFrag target;

  /**
   * The four zz views are kept only so unbind can remove their click listeners.
   */
  private View zz1View;

  private View zz2View;

  private View zz3View;

  private View zz4View;

  @UiThread
  public MineFrag_ViewBinding(final MineFrag target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the exception thrown when the id is missing or has
    // another view type.
    target.charge_tv2 = Utils.findRequiredViewAsType(source, R.id.charge_tv2, "field 'charge_tv2'", TextView.class);
    target.charge_tv4 = Utils.findRequiredViewAsType(source, R.id.charge_tv4, "field 'charge_tv4'", TextView.class);
    target.charge_tv6 = Utils.findRequiredViewAsType(source, R.id.charge_tv6, "field 'charge_tv6'", TextView.class);
    target.card_zhuangzhu = Utils.findRequiredViewAsType(source, R.id.card_zhuangzhu, "field 'card_zhuangzhu'", CardView.class);
    target.earn_tv = Utils.findRequiredViewAsType(source, R.id.earn_tv, "field 'earn_tv'", TextView.class);
    target.coupon_tv = Utils.findRequiredViewAsType(source, R.id.coupon_tv, "field 'coupon_tv'", TextView.class);
    target.charge_tv1 = Utils.findRequiredViewAsType(source, R.id.charge_tv1, "field 'charge_tv1'", TextView.class);
    target.charge_tv5 = Utils.findRequiredViewAsType(source, R.id.charge_tv5, "field 'charge_tv5'", TextView.class);
    target.charge_tv3 = Utils.findRequiredViewAsType(source, R.id.charge_tv3, "field 'charge_tv3'", TextView.class);
    // Each zz view gets its own debouncing listener, so rapid repeat taps on one entry start its
    // screen only once.
    view = Utils.findRequiredView(source, R.id.zz1, "method 'jump1'");
    zz1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump1();
      }
    });
    view = Utils.findRequiredView(source, R.id.zz2, "method 'jump2'");
    zz2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump2();
      }
    });
    view = Utils.findRequiredView(source, R.id.zz3, "method 'jump3'");
    zz3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump3();
      }
    });
    view = Utils.findRequiredView(source, R.id.zz4, "method 'jump4'");
    zz4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump4();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind hits the check above and throws, instead of
    // running the cleanup again.
    this.target = null;

    target.charge_tv2 = null;
    target.charge_tv4 = null;
    target.charge_tv6 = null;
    target.card_zhuangzhu = null;
    target.earn_tv = null;
    target.coupon_tv = null;
    target.charge_tv1 = null;
    target.charge_tv5 = null;
    target.charge_tv3 = null;

    // Detaching the listeners drops their references to the old MineFrag, so a view that outlives
    // the binding no longer calls into it.
    zz1View.setOnClickListener(null);
    zz1View = null;
    zz2View.setOnClickListener(null);
    zz2View = null;
    zz3View.setOnClickListener(null);
    zz3View = null;
    zz4View.setOnClickListener(null);
    zz4View = null;
  }
}
