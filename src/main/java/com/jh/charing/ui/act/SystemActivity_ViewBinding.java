/*
 * Wires a SystemActivity's views to its field and handler methods through ButterKnife's helpers,
 * and undoes that wiring in unbind. The constructor looks up each required view under the source
 * view. It keeps each view in a private field and installs a listener that forwards to the
 * matching method on the target. unbind clears the target reference first, then nulls the bound
 * field and removes every listener, so it can run only once.
 */
package com.jh.charing.ui.act;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jh.charing.R;

public class SystemActivity_ViewBinding implements Unbinder {
  private SystemActivity target;

  /**
   * Each private View field below is kept only so unbind can remove the listener installed on it.
   */
  private View vnameTvView;

  private View title1View;

  private View title2View;

  private View ketangTvView;

  private View fankuiTvView;

  private View wentiTvView;

  private View unregIvView;

  private View unregTvView;

  public SystemActivity_ViewBinding(SystemActivity target) {
    // Uses the window's decor view as the lookup root, so every id bound below must exist in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public SystemActivity_ViewBinding(final SystemActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.vname_tv, "field 'vname_tv' and method 'vCode'");
    target.vname_tv = Utils.castView(view, R.id.vname_tv, "field 'vname_tv'", TextView.class);
    vnameTvView = view;
    // A long click, not a plain click, on the name text calls vCode; returning true consumes the
    // long press.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        target.vCode();
        return true;
      }
    });
    view = Utils.findRequiredView(source, R.id.title1, "method 'userinfo'");
    title1View = view;
    // DebouncingOnClickListener drops repeated rapid clicks, so a quick double tap calls userinfo
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userinfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.title2, "method 'account'");
    title2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.account();
      }
    });
    view = Utils.findRequiredView(source, R.id.ketang_tv, "method 'course'");
    ketangTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.course();
      }
    });
    view = Utils.findRequiredView(source, R.id.fankui_tv, "method 'fankui'");
    fankuiTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fankui();
      }
    });
    view = Utils.findRequiredView(source, R.id.wenti_tv, "method 'wenti'");
    wentiTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wenti();
      }
    });
    // The unregister icon and the unregister text both call the same unreg method.
    view = Utils.findRequiredView(source, R.id.unreg_iv, "method 'unreg'");
    unregIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.unreg();
      }
    });
    view = Utils.findRequiredView(source, R.id.unreg_tv, "method 'unreg'");
    unregTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.unreg();
      }
    });
  }

  @Override
  public void unbind() {
    SystemActivity target = this.target;
    // target is nulled right after this check, so a second unbind call throws instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vname_tv = null;

    // Removing listeners stops the views from keeping the activity reachable through the anonymous
    // listener classes.
    vnameTvView.setOnLongClickListener(null);
    vnameTvView = null;
    title1View.setOnClickListener(null);
    title1View = null;
    title2View.setOnClickListener(null);
    title2View = null;
    ketangTvView.setOnClickListener(null);
    ketangTvView = null;
    fankuiTvView.setOnClickListener(null);
    fankuiTvView = null;
    wentiTvView.setOnClickListener(null);
    wentiTvView = null;
    unregIvView.setOnClickListener(null);
    unregIvView = null;
    unregTvView.setOnClickListener(null);
    unregTvView = null;
  }
}
