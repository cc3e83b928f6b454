// Stand-in for NestedRadioLayout (com.kyle.radiogrouplib, not on Maven Central): a RelativeLayout
// that checks itself on click (state_checked for its drawables), shows its state on the
// RadioButtons inside it and tells its NestedRadioGroup.
package com.kyle.radiogrouplib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Checkable;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

public class NestedRadioLayout extends RelativeLayout implements Checkable {

    private static final int[] CHECKED_STATE = {android.R.attr.state_checked};

    private boolean checked;

    public NestedRadioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Clicks on the inner RadioButtons reach this layout instead.
        forRadioButtons(this, button -> button.setClickable(false));
    }

    @Override
    public boolean performClick() {
        setChecked(true);
        return super.performClick();
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        refreshDrawableState();
        forRadioButtons(this, button -> button.setChecked(checked));
        for (ViewParent p = getParent(); checked && p != null; p = p.getParent()) {
            if (p instanceof NestedRadioGroup) {
                ((NestedRadioGroup) p).onChildChecked(this);
                break;
            }
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        return checked ? mergeDrawableStates(state, CHECKED_STATE) : state;
    }

    private interface RadioAction {
        void apply(RadioButton button);
    }

    private static void forRadioButtons(ViewGroup parent, RadioAction action) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof RadioButton) {
                action.apply((RadioButton) child);
            } else if (child instanceof ViewGroup) {
                forRadioButtons((ViewGroup) child, action);
            }
        }
    }
}
