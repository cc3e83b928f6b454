/*
 * Connects CardActivity's annotated fields and click methods to the views in its layout. The
 * constructor looks up each view by id under the source view, which is the window's decor view
 * when no source is given. It casts each view and stores it on the target, then adds debouncing
 * click listeners that call choose and add. unbind clears those fields and listeners, and it may
 * run only once.
 */
package com.jh.charing.user_assets.ui.act;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jh.charing.user_assets.R;

public class CardActivity_ViewBinding implements Unbinder {
  private CardActivity target;

  /**
   * Both of these views are kept only so that unbind can detach their click listeners afterwards.
   */
  private View bankChooseView;

  private View loginBtnView;

  public CardActivity_ViewBinding(CardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CardActivity_ViewBinding(final CardActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error that findRequiredView raises
    // when this id is not found under source.
    view = Utils.findRequiredView(source, R.id.bank_choose, "field 'bank_choose' and method 'choose'");
    target.bank_choose = Utils.castView(view, R.id.bank_choose, "field 'bank_choose'", TextView.class);
    bankChooseView = view;
    // DebouncingOnClickListener ignores clicks that come right after one it has just handled, so a
    // quick double tap calls choose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choose();
      }
    });
    target.name_et = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'name_et'", EditText.class);
    target.publish_bank_et = Utils.findRequiredViewAsType(source, R.id.publish_bank_et, "field 'publish_bank_et'", EditText.class);
    target.card_num_et = Utils.findRequiredViewAsType(source, R.id.card_num_et, "field 'card_num_et'", EditText.class);
    target.isdefault_check = Utils.findRequiredViewAsType(source, R.id.isdefault_check, "field 'isdefault_check'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'add'");
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // add() is reached only through this listener, which is bound to the login_btn view.
        target.add();
      }
    });
  }

  @Override
  public void unbind() {
    CardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeated unbind hit the check above and throw
    // IllegalStateException.
    this.target = null;

    target.bank_choose = null;
    target.name_et = null;
    target.publish_bank_et = null;
    target.card_num_et = null;
    target.isdefault_check = null;

    bankChooseView.setOnClickListener(null);
    bankChooseView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
  }
}
