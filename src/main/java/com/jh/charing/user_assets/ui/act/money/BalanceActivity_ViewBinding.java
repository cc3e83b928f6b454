/*
 * Connects BalanceActivity's charge_tv to toCharge through Butter Knife's debouncing listener,
 * which drops quick repeat taps. The one-argument constructor searches the window's decor view, so
 * the layout must already be set, and a missing charge_tv makes the lookup throw.
 */
package com.jh.charing.user_assets.ui.act.money;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jh.charing.user_assets.R;

/**
 * Butter Knife binding for BalanceActivity. It wires a click on charge_tv to toCharge, and
 * unbind removes that listener.
 */
public class BalanceActivity_ViewBinding implements Unbinder {
  private BalanceActivity target;

  /**
   * Kept so unbind can clear the listener on the same view it was set on.
   */
  private View chargeTvView;

  public BalanceActivity_ViewBinding(BalanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BalanceActivity_ViewBinding(final BalanceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.charge_tv, "method 'toCharge'");
    chargeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCharge();
      }
    });
  }

  @Override
  public void unbind() {
    BalanceActivity target = this.target;
    // The first call clears target, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    chargeTvView.setOnClickListener(null);
    chargeTvView = null;
  }
}
