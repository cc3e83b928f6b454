/*
 * Connects LoginActivity's three annotated click methods, pass, userProtocol and privacy, to the
 * forgot-password view and the two agreement views in its layout. Each view gets a debouncing
 * click listener and is kept in a field. No target fields are assigned here, because LoginActivity
 * looks up its other views itself in initView. unbind detaches the listeners and may run only
 * once.
 */
package com.jh.charing.user_assets.ui.act;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jh.charing.user_assets.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View tvForgetView;

  private View privacyTvView;

  private View privacy1TvView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // If the layout has no tv_forget view, findRequiredView throws, and its message names the
    // method pass.
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'pass'");
    tvForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pass();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_tv, "method 'userProtocol'");
    privacyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userProtocol();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy1_tv, "method 'privacy'");
    privacy1TvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privacy();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above instead of touching
    // views that are already gone.
    this.target = null;

    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
    privacyTvView.setOnClickListener(null);
    privacyTvView = null;
    privacy1TvView.setOnClickListener(null);
    privacy1TvView = null;
  }
}
