/*
 * Binds TerminalActivity's annotated view fields and click handlers in the constructor, and
 * reverses that in unbind. Fields that are only displayed come from findRequiredViewAsType, which
 * finds and type-checks in one step. share_iv is both a field and a click target, so it is found
 * once, then cast and given a listener. Every clicked view is also held in a private field so
 * unbind can detach its listener.
 */
package com.jh.charing.ui.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jh.charing.R;

public class TerminalActivity_ViewBinding implements Unbinder {
  private TerminalActivity target;

  private View shareIvView;

  private View backIvView;

  private View tvPriceView;

  private View serviceIvView;

  /**
   * Looks views up under the window's decor view, so all the ids below must be in the activity's
   * layout.
   */
  public TerminalActivity_ViewBinding(TerminalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TerminalActivity_ViewBinding(final TerminalActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // description string names the field in that error.
    target.icon_iv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'icon_iv'", ImageView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.dianfei = Utils.findRequiredViewAsType(source, R.id.dianfei, "field 'dianfei'", TextView.class);
    target.tv_fuwufei = Utils.findRequiredViewAsType(source, R.id.tv_fuwufei, "field 'tv_fuwufei'", TextView.class);
    target.tv_slowly = Utils.findRequiredViewAsType(source, R.id.tv_slowly, "field 'tv_slowly'", TextView.class);
    target.tv_isfast = Utils.findRequiredViewAsType(source, R.id.tv_isfast, "field 'tv_isfast'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_iv, "field 'share_iv' and method 'star'");
    target.share_iv = Utils.castView(view, R.id.share_iv, "field 'share_iv'", ImageView.class);
    shareIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.star();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onBackPressed'");
    backIvView = view;
    // The back icon calls onBackPressed, the same path as the system back key.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_price, "method 'price'");
    tvPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.price();
      }
    });
    // Clicks go through DebouncingOnClickListener, so repeated rapid taps trigger the handler
    // once.
    view = Utils.findRequiredView(source, R.id.service_iv, "method 'service'");
    serviceIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.service();
      }
    });
  }

  @Override
  public void unbind() {
    TerminalActivity target = this.target;
    // target is cleared right after this check, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to views that are no longer bound.
    target.icon_iv = null;
    target.tv_status = null;
    target.dianfei = null;
    target.tv_fuwufei = null;
    target.tv_slowly = null;
    target.tv_isfast = null;
    target.share_iv = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // at the activity.
    shareIvView.setOnClickListener(null);
    shareIvView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
    tvPriceView.setOnClickListener(null);
    tvPriceView = null;
    serviceIvView.setOnClickListener(null);
    serviceIvView = null;
  }
}
