/*
 * Connects CarAddActivity's show_et field and its show() click handler to the layout, matching the
 * @BindView and @OnClick annotations there. The constructor finds the view, which must exist, sets
 * a debouncing click listener that calls show(), and keeps the view so unbind() can detach it.
 */
package com.jh.charing.user_assets.ui.act;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jh.charing.user_assets.R;

public class CarAddActivity_ViewBinding implements Unbinder {
  private CarAddActivity target;

  private View showEtView;

  public CarAddActivity_ViewBinding(CarAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarAddActivity_ViewBinding(final CarAddActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.show_et, "field 'show_et' and method 'show'");
    target.show_et = Utils.castView(view, R.id.show_et, "field 'show_et'", TextView.class);
    showEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.show();
      }
    });
  }

  @Override
  public void unbind() {
    CarAddActivity target = this.target;
    // A second unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.show_et = null;

    showEtView.setOnClickListener(null);
    showEtView = null;
  }
}
