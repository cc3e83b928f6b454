/*
 * Assigns PaymentActivity's 24 annotated views by id and clears them again in unbind. They are one
 * BrowserView, twelve TextViews, two LinearLayoutCompat and three ConstraintLayout containers, one
 * NestedRadioLayout and five CheckBoxes. No click handlers are bound here, so this class only
 * assigns and clears fields. All lookups happen in the constructor, so the fields hold views only
 * from then until unbind.
 */
package com.jh.charing.user_assets.ui.act.money;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.demo.widget.BrowserView;
import com.jh.charing.user_assets.R;
import com.kyle.radiogrouplib.NestedRadioLayout;

public class PaymentActivity_ViewBinding implements Unbinder {
  private PaymentActivity target;

  /**
   * Uses the window's decor view as the root for every lookup, so the activity's content view must
   * already be set or the first lookup throws.
   */
  public PaymentActivity_ViewBinding(PaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaymentActivity_ViewBinding(PaymentActivity target, View source) {
    this.target = target;

    // Each call throws if the id is absent or the view is not of the given class, and the quoted
    // string names the field in that error. One failure stops all the bindings after it.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", BrowserView.class);
    target.envir_title = Utils.findRequiredViewAsType(source, R.id.envir_title, "field 'envir_title'", TextView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.tv_amount1 = Utils.findRequiredViewAsType(source, R.id.tv_amount1, "field 'tv_amount1'", TextView.class);
    target.tv_amount2 = Utils.findRequiredViewAsType(source, R.id.tv_amount2, "field 'tv_amount2'", TextView.class);
    target.tv_amount3 = Utils.findRequiredViewAsType(source, R.id.tv_amount3, "field 'tv_amount3'", TextView.class);
    target.tv_amount4 = Utils.findRequiredViewAsType(source, R.id.tv_amount4, "field 'tv_amount4'", TextView.class);
    target.tv_balance1_1 = Utils.findRequiredViewAsType(source, R.id.tv_balance1_1, "field 'tv_balance1_1'", TextView.class);
    target.tv_env_balance = Utils.findRequiredViewAsType(source, R.id.tv_env_balance, "field 'tv_env_balance'", TextView.class);
    target.tv_balance_new = Utils.findRequiredViewAsType(source, R.id.tv_balance_new, "field 'tv_balance_new'", TextView.class);
    target.order_root = Utils.findRequiredViewAsType(source, R.id.order_root, "field 'order_root'", LinearLayoutCompat.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.root_ticket = Utils.findRequiredViewAsType(source, R.id.root_ticket, "field 'root_ticket'", ConstraintLayout.class);
    target.radio_environment = Utils.findRequiredViewAsType(source, R.id.radio_environment, "field 'radio_environment'", NestedRadioLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.web_root = Utils.findRequiredViewAsType(source, R.id.web_root, "field 'web_root'", LinearLayoutCompat.class);
    target.tv_balance1 = Utils.findRequiredViewAsType(source, R.id.tv_balance1, "field 'tv_balance1'", TextView.class);
    // The five CheckBoxes bound from here on are plain fields, and this class does not link their
    // checked states.
    target.check_ticket = Utils.findRequiredViewAsType(source, R.id.check_ticket, "field 'check_ticket'", CheckBox.class);
    target.env_check = Utils.findRequiredViewAsType(source, R.id.env_check, "field 'env_check'", CheckBox.class);
    target.balance_check = Utils.findRequiredViewAsType(source, R.id.balance_check, "field 'balance_check'", CheckBox.class);
    target.we_check = Utils.findRequiredViewAsType(source, R.id.we_check, "field 'we_check'", CheckBox.class);
    target.ali_check = Utils.findRequiredViewAsType(source, R.id.ali_check, "field 'ali_check'", CheckBox.class);
    target.root_env = Utils.findRequiredViewAsType(source, R.id.root_env, "field 'root_env'", ConstraintLayout.class);
    target.root_balance = Utils.findRequiredViewAsType(source, R.id.root_balance, "field 'root_balance'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    PaymentActivity target = this.target;
    // Clearing target before the fields makes a repeat unbind throw rather than clear the views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound above is set back to null, so the activity stops referencing its views.
    target.webview = null;
    target.envir_title = null;
    target.tv_balance = null;
    target.tv_amount1 = null;
    target.tv_amount2 = null;
    target.tv_amount3 = null;
    target.tv_amount4 = null;
    target.tv_balance1_1 = null;
    target.tv_env_balance = null;
    target.tv_balance_new = null;
    target.order_root = null;
    target.tv1 = null;
    target.root_ticket = null;
    target.radio_environment = null;
    target.tv_title = null;
    target.web_root = null;
    target.tv_balance1 = null;
    target.check_ticket = null;
    target.env_check = null;
    target.balance_check = null;
    target.we_check = null;
    target.ali_check = null;
    target.root_env = null;
    target.root_balance = null;
  }
}
