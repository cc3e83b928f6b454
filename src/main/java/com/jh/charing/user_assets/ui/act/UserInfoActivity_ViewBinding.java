/*
 * A ButterKnife-style binder: it finds vip_name_tv in the activity's view tree and assigns it.
 * unbind clears that field and the target reference.
 */
package com.jh.charing.user_assets.ui.act;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jh.charing.user_assets.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
    private UserInfoActivity target;

    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
        this.target = target;

        target.vip_name_tv = Utils.findRequiredViewAsType(source, R.id.vip_name_tv, "field 'vip_name_tv'", TextView.class);

    }

    @Override
    public void unbind() {
        UserInfoActivity target = this.target;
        // Unbinding twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vip_name_tv = null;

    }
}
