/*
 * Links ServiceCentreActivity.tv_tel to the view with id tv_tel. The one-argument constructor
 * searches the window's decor view, and the two-argument one searches any given root.
 * findRequiredViewAsType throws if that view is missing or of another type. unbind clears the
 * field and works once; a second call throws.
 */
package com.jh.charing.ui.act;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jh.charing.R;

public class ServiceCentreActivity_ViewBinding implements Unbinder {
  private ServiceCentreActivity target;

  public ServiceCentreActivity_ViewBinding(ServiceCentreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ServiceCentreActivity_ViewBinding(ServiceCentreActivity target, View source) {
    this.target = target;

    target.tv_tel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tv_tel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceCentreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tel = null;
  }
}
