/*
 * Wires HomeFrag to its layout: it fills the rv_category_list, often_title_tv and often_title1_tv
 * fields, and hooks three clickable views to HomeFrag methods. more_tv and iv_more both call
 * list(), and tv_test_address calls initLocation(). Each view is looked up as required, so a
 * missing id fails at once with an exception that names the field or method. unbind undoes all of
 * it, and it may run only once.
 */
package com.jh.charing.ui.frag;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.widget.layout.WrapRecyclerView;
import com.jh.charing.R;

public class HomeFrag_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value here marks the binding as already cleared.
   */
  private HomeFrag target;

  /**
   * The click view is kept so unbind can detach its listener later.
   */
  private View moreTvView;

  private View ivMoreView;

  private View tvTestAddressView;

  @UiThread
  public HomeFrag_ViewBinding(final HomeFrag target, View source) {
    this.target = target;

    View view;
    target.rv_category_list = Utils.findRequiredViewAsType(source, R.id.rv_category_list, "field 'rv_category_list'", WrapRecyclerView.class);
    target.often_title_tv = Utils.findRequiredViewAsType(source, R.id.often_title_tv, "field 'often_title_tv'", TextView.class);
    target.often_title1_tv = Utils.findRequiredViewAsType(source, R.id.often_title1_tv, "field 'often_title1_tv'", TextView.class);
    // more_tv and iv_more lead to the same list() call, so either tap has the same effect.
    view = Utils.findRequiredView(source, R.id.more_tv, "method 'list'");
    moreTvView = view;
    // The debouncing listener drops rapid repeat taps, so list() runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.list();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'list'");
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.list();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_test_address, "method 'initLocation'");
    tvTestAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initLocation();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind hits the check above instead of nulling the
    // fields again.
    this.target = null;

    target.rv_category_list = null;
    target.often_title_tv = null;
    target.often_title1_tv = null;

    moreTvView.setOnClickListener(null);
    moreTvView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    tvTestAddressView.setOnClickListener(null);
    tvTestAddressView = null;
  }
}
