/*
 * Binds MsgListActivity's recyclerview field to the WrapRecyclerView with id recyclerview, and
 * unbind clears that field again.
 */
package com.jh.charing.user_assets.ui.act;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.widget.layout.WrapRecyclerView;
import com.jh.charing.user_assets.R;

public class MsgListActivity_ViewBinding implements Unbinder {
  private MsgListActivity target;

  public MsgListActivity_ViewBinding(MsgListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MsgListActivity_ViewBinding(MsgListActivity target, View source) {
    this.target = target;

    // Throws with the field's name if the view is missing or of another type, rather than leaving
    // the field null.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", WrapRecyclerView.class);
  }

  @Override
  public void unbind() {
    MsgListActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
