/*
 * Fills CarShowActivity's five @BindView fields from the layout and clears them again on unbind.
 * Each lookup uses findRequiredViewAsType, so a missing id or a view of the wrong type fails at
 * bind time instead of leaving a null field.
 */
package com.jh.charing.user_assets.ui.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jh.charing.user_assets.R;

public class CarShowActivity_ViewBinding implements Unbinder {
  private CarShowActivity target;

  public CarShowActivity_ViewBinding(CarShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarShowActivity_ViewBinding(CarShowActivity target, View source) {
    this.target = target;

    target.car_name_tv = Utils.findRequiredViewAsType(source, R.id.car_name_tv, "field 'car_name_tv'", TextView.class);
    target.car_num_tv = Utils.findRequiredViewAsType(source, R.id.car_num_tv, "field 'car_num_tv'", TextView.class);
    target.car_info_tv = Utils.findRequiredViewAsType(source, R.id.car_info_tv, "field 'car_info_tv'", TextView.class);
    target.xuhang_tv = Utils.findRequiredViewAsType(source, R.id.xuhang_tv, "field 'xuhang_tv'", TextView.class);
    target.car_iv = Utils.findRequiredViewAsType(source, R.id.car_iv, "field 'car_iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    CarShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw, and the fields are nulled so the activity
    // holds no views after unbinding.
    this.target = null;

    target.car_name_tv = null;
    target.car_num_tv = null;
    target.car_info_tv = null;
    target.xuhang_tv = null;
    target.car_iv = null;
  }
}
