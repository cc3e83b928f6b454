/*
 * Connects AccountActivity's ButterKnife annotations. It fills bind_we_tv and attaches debouncing
 * click listeners: bind_we_tv calls bindWx, and both arrow4 and fankui_tv call loginPass. Each
 * view is kept in a field so that unbind can remove its listener. unbind works once only; a second
 * call finds target null and throws.
 */
package com.jh.charing.user_assets.ui.act;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jh.charing.user_assets.R;

public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  private View bindWeView;

  private View fankuiTvView;

  private View arrow4View;

  public AccountActivity_ViewBinding(AccountActivity target) {
    // Uses the activity's decor view as the search root, so all lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is not found under source, so
    // the layout must contain bind_we_tv, arrow4 and fankui_tv.
    view = Utils.findRequiredView(source, R.id.bind_we_tv, "field 'bind_we_tv' and method 'bindWx'");
    target.bind_we_tv = Utils.castView(view, R.id.bind_we_tv, "field 'bind_we_tv'", TextView.class);
    bindWeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindWx();
      }
    });
    view = Utils.findRequiredView(source, R.id.arrow4, "method 'loginPass'");
    arrow4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginPass();
      }
    });
    view = Utils.findRequiredView(source, R.id.fankui_tv, "method 'loginPass'");
    fankuiTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginPass();
      }
    });
  }

  @Override
  public void unbind() {
    AccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here is what makes any later unbind call fail the check above.
    this.target = null;

    target.bind_we_tv = null;

    bindWeView.setOnClickListener(null);
    bindWeView = null;
    arrow4View.setOnClickListener(null);
    arrow4View = null;
    fankuiTvView.setOnClickListener(null);
    fankuiTvView = null;
  }
}
