/*
 * Fills BankCardActivity's rv_order field and sends clicks on btn_add to addCard through a
 * debouncing listener. unbind clears both, and it throws if it is called a second time.
 */
package com.jh.charing.user_assets.ui.act;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.jh.charing.user_assets.R;

public class BankCardActivity_ViewBinding implements Unbinder {
  private BankCardActivity target;

  private View btnAddView;

  public BankCardActivity_ViewBinding(BankCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BankCardActivity_ViewBinding(final BankCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name if rv_order is missing or is not a
    // SwipeMenuRecyclerView.
    target.rv_order = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rv_order'", SwipeMenuRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'addCard'");
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCard();
      }
    });
  }

  @Override
  public void unbind() {
    BankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null here is what makes a second unbind call throw.
    this.target = null;

    target.rv_order = null;

    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
