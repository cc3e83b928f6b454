/*
 * Sets and clears NoChargeActivity's title4 field for ButterKnife, finding it in the window's
 * decor view unless a view is given.
 */
package com.jh.charing.ui.act;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jh.charing.R;

public class NoChargeActivity_ViewBinding implements Unbinder {
  private NoChargeActivity target;

  public NoChargeActivity_ViewBinding(NoChargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoChargeActivity_ViewBinding(NoChargeActivity target, View source) {
    this.target = target;

    target.title4 = Utils.findRequiredViewAsType(source, R.id.title4, "field 'title4'", TextView.class);
  }

  @Override
  public void unbind() {
    NoChargeActivity target = this.target;
    // Unbinding twice throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title4 = null;
  }
}
