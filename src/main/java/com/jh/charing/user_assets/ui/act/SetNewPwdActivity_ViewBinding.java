/*
 * Supplies the ButterKnife bindings for SetNewPwdActivity. It looks up root_tel and et_tel in a
 * view tree and assigns them to the activity's fields, then nulls them on unbind. The one-argument
 * constructor uses the activity window's decor view as that tree.
 */
package com.jh.charing.user_assets.ui.act;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jh.charing.user_assets.R;

public class SetNewPwdActivity_ViewBinding implements Unbinder {
    private SetNewPwdActivity target;

    public SetNewPwdActivity_ViewBinding(SetNewPwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SetNewPwdActivity_ViewBinding(SetNewPwdActivity target, View source) {
        this.target = target;

        // These "required" lookups fail with the quoted field name if the view is absent or has
        // the wrong type.
        target.root_tel = Utils.findRequiredViewAsType(source, R.id.root_tel, "field 'root_tel'", LinearLayout.class);
        target.et_tel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'et_tel'", EditText.class);
    }

    @Override
    public void unbind() {
        SetNewPwdActivity target = this.target;
        // target is nulled right after, so a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.root_tel = null;
        target.et_tel = null;

    }
}
