/*
 * Binds CashActivity's fourteen view fields and four click handlers from a root view, casting each
 * view to its declared type, and unbind undoes both. A layout that lacks an id, or has a view of
 * another type, makes the constructor throw with the quoted text naming the field or method.
 */
package com.jh.charing.user_assets.ui.act.money;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jh.charing.user_assets.R;

public class CashActivity_ViewBinding implements Unbinder {
  private CashActivity target;

  /**
   * These four views are kept only so unbind can remove their listeners. Two of them have no field
   * on the activity.
   */
  private View bindBtnView;

  private View loginBtnView;

  private View cashAllTvView;

  private View bindBankBtnView;

  /**
   * Searches the activity window's decor view, so the content view must already be set.
   */
  public CashActivity_ViewBinding(CashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CashActivity_ViewBinding(final CashActivity target, View source) {
    this.target = target;

    View view;
    target.cash_min_et = Utils.findRequiredViewAsType(source, R.id.cash_min_et, "field 'cash_min_et'", EditText.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.money_tv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'money_tv'", TextView.class);
    target.cash_info = Utils.findRequiredViewAsType(source, R.id.cash_info, "field 'cash_info'", TextView.class);
    target.bind_tv = Utils.findRequiredViewAsType(source, R.id.bind_tv, "field 'bind_tv'", TextView.class);
    target.opt_fee_tv = Utils.findRequiredViewAsType(source, R.id.opt_fee_tv, "field 'opt_fee_tv'", TextView.class);
    target.opt_fee = Utils.findRequiredViewAsType(source, R.id.opt_fee, "field 'opt_fee'", TextView.class);
    // One lookup serves both the bind_btn field and its bind click handler.
    view = Utils.findRequiredView(source, R.id.bind_btn, "field 'bind_btn' and method 'bind'");
    target.bind_btn = Utils.castView(view, R.id.bind_btn, "field 'bind_btn'", Button.class);
    bindBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bind();
      }
    });
    // login_btn's click reaches submit, which adds its own double-click guard on top of this
    // debounce.
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'login_btn' and method 'submit'");
    target.login_btn = Utils.castView(view, R.id.login_btn, "field 'login_btn'", Button.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.we_root = Utils.findRequiredViewAsType(source, R.id.we_root, "field 'we_root'", ConstraintLayout.class);
    target.bank_root = Utils.findRequiredViewAsType(source, R.id.bank_root, "field 'bank_root'", ConstraintLayout.class);
    target.bind_bank_tv = Utils.findRequiredViewAsType(source, R.id.bind_bank_tv, "field 'bind_bank_tv'", TextView.class);
    // The bankLogo field is filled from the view with id iv4.
    target.bankLogo = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'bankLogo'", ImageView.class);
    target.bankname_tv = Utils.findRequiredViewAsType(source, R.id.bankname_tv, "field 'bankname_tv'", TextView.class);
    // cash_all_tv and bind_bank_btn are bound only for clicks and get no activity field.
    view = Utils.findRequiredView(source, R.id.cash_all_tv, "method 'cashAll'");
    cashAllTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cashAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_bank_btn, "method 'manageBankCard'");
    bindBankBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.manageBankCard();
      }
    });
  }

  @Override
  public void unbind() {
    CashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind throws instead of clearing twice.
    this.target = null;

    // Nulling the fields stops the activity from referring to its views after unbind.
    target.cash_min_et = null;
    target.tabLayout = null;
    target.money_tv = null;
    target.cash_info = null;
    target.bind_tv = null;
    target.opt_fee_tv = null;
    target.opt_fee = null;
    target.bind_btn = null;
    target.login_btn = null;
    target.we_root = null;
    target.bank_root = null;
    target.bind_bank_tv = null;
    target.bankLogo = null;
    target.bankname_tv = null;

    // Listeners are removed through the saved views, because the activity fields were already
    // nulled above.
    bindBtnView.setOnClickListener(null);
    bindBtnView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    cashAllTvView.setOnClickListener(null);
    cashAllTvView = null;
    bindBankBtnView.setOnClickListener(null);
    bindBankBtnView = null;
  }
}
