/*
 * ButterKnife binder that connects the two click rows of MessageActivity. The constructor looks up
 * root_system and root_order inside the source view and attaches debouncing listeners that call
 * toSystem and toOrder. unbind detaches both listeners and drops every reference, and it may be
 * called only once.
 */
package com.jh.charing.user_assets.ui.act;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jh.charing.user_assets.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  private View rootSystemView;

  private View rootOrderView;

  public MessageActivity_ViewBinding(MessageActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // or findRequiredView throws because the rows are missing.
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.root_system, "method 'toSystem'");
    rootSystemView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the main thread
    // re-enables it, so a quick double tap opens only one list.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSystem();
      }
    });
    view = Utils.findRequiredView(source, R.id.root_order, "method 'toOrder'");
    rootOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toOrder();
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled on the first call, so a second unbind throws instead of touching the
    // already cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    rootSystemView.setOnClickListener(null);
    rootSystemView = null;
    rootOrderView.setOnClickListener(null);
    rootOrderView = null;
  }
}
