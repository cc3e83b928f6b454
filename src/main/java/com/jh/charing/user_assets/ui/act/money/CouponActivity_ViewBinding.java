/*
 * Binds CouponActivity's balance_title and tv2 fields to the TextViews with the same ids, and
 * unbind clears both.
 */
package com.jh.charing.user_assets.ui.act.money;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jh.charing.user_assets.R;

public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  public CouponActivity_ViewBinding(CouponActivity target) {
    // Uses the window's decor view as the root, so it must be called after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public CouponActivity_ViewBinding(CouponActivity target, View source) {
    this.target = target;

    target.balance_title = Utils.findRequiredViewAsType(source, R.id.balance_title, "field 'balance_title'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
  }

  @Override
  public void unbind() {
    CouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw.
    this.target = null;

    target.balance_title = null;
    target.tv2 = null;
  }
}
