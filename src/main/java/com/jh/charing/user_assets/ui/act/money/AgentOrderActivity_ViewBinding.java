/*
 * Connects AgentOrderActivity's annotated fields to views found by id under a root view, and wires
 * the date row's click to chooseDate. unbind clears everything once. The one-argument constructor
 * uses the window's decor view as that root.
 */
package com.jh.charing.user_assets.ui.act.money;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.widget.layout.WrapRecyclerView;
import com.jh.charing.user_assets.R;

public class AgentOrderActivity_ViewBinding implements Unbinder {

    private AgentOrderActivity target;

    private View tvTestHintView;

    public AgentOrderActivity_ViewBinding(AgentOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AgentOrderActivity_ViewBinding(final AgentOrderActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is absent or the view is of
        // another type, so the layout must carry every id bound here.
        target.yester_tv = Utils.findRequiredViewAsType(source,
                R.id.yester_tv, "field 'yester_tv'", TextView.class);
        target.whole_tv = Utils.findRequiredViewAsType(source,
                R.id.whole_tv, "field 'whole_tv'", TextView.class);
        target.can_cash_tv = Utils.findRequiredViewAsType(source,
                R.id.can_cash_tv, "field 'can_cash_tv'", TextView.class);
        target.et1 = Utils.findRequiredViewAsType(source,
                R.id.et1, "field 'et1'", AppCompatTextView.class);
        // The row view is kept in tvTestHintView so that unbind can remove its listener later.
        View view = Utils.findRequiredView(source, R.id.tv_test_hint,
                "field 'tv_test_hint' and method 'chooseDate'");
        target.tv_test_hint = Utils.castView(view, R.id.tv_test_hint, "field 'tv_test_hint'",
                ConstraintLayout.class);
        tvTestHintView = view;
        // DebouncingOnClickListener drops further clicks until the current one has been handled,
        // so a quick double tap opens one dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseDate();
            }
        });

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView,
                "field 'recyclerView'", WrapRecyclerView.class);
    }

    @Override
    public void unbind() {
        AgentOrderActivity target = this.target;
        // A second unbind throws, since target is set to null on the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.yester_tv = null;
        target.whole_tv = null;
        target.can_cash_tv = null;
        target.et1 = null;
        target.tv_test_hint = null;

        target.recyclerView = null;

        tvTestHintView.setOnClickListener(null);
        tvTestHintView = null;
    }
}
