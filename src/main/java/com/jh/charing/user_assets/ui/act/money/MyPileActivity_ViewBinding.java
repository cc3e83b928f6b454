/*
 * Assigns MyPileActivity's five annotated TextViews by id from the activity's window and clears
 * them in unbind. No click listeners are bound, so unbind only sets the fields to null.
 */
package com.jh.charing.user_assets.ui.act.money;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jh.charing.user_assets.R;

public class MyPileActivity_ViewBinding implements Unbinder {
  private MyPileActivity target;

  public MyPileActivity_ViewBinding(MyPileActivity target) {
    // The decor view is searched, which covers every view in the window.
    this(target, target.getWindow().getDecorView());
  }

  public MyPileActivity_ViewBinding(MyPileActivity target, View source) {
    this.target = target;

    // A missing id or a view that is not a TextView throws, naming the field in the message.
    target.charge_benfit_tv = Utils.findRequiredViewAsType(source, R.id.charge_benfit_tv, "field 'charge_benfit_tv'", TextView.class);
    target.ad_benifit_tv = Utils.findRequiredViewAsType(source, R.id.ad_benifit_tv, "field 'ad_benifit_tv'", TextView.class);
    target.can_cash_tv = Utils.findRequiredViewAsType(source, R.id.can_cash_tv, "field 'can_cash_tv'", TextView.class);
    target.yester_tv = Utils.findRequiredViewAsType(source, R.id.yester_tv, "field 'yester_tv'", TextView.class);
    target.whole_tv = Utils.findRequiredViewAsType(source, R.id.whole_tv, "field 'whole_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    MyPileActivity target = this.target;
    // A second unbind throws because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.charge_benfit_tv = null;
    target.ad_benifit_tv = null;
    target.can_cash_tv = null;
    target.yester_tv = null;
    target.whole_tv = null;
  }
}
