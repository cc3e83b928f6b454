/*
 * Assigns VipFrag's remain_tv from a root view and clears it again on unbind.
 */
package com.jh.charing.user_assets.ui.frag;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jh.charing.user_assets.R;

public class VipFrag_ViewBinding implements Unbinder {
  private VipFrag target;

  public VipFrag_ViewBinding(VipFrag target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id, and names the field in the message.
    target.remain_tv = Utils.findRequiredViewAsType(source, R.id.remain_tv, "field 'remain_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    VipFrag target = this.target;
    // Makes unbind single-use: after the first call target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.remain_tv = null;
  }
}
