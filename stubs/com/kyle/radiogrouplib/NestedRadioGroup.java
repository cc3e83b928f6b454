// Stand-in for NestedRadioGroup (com.kyle.radiogrouplib, not on Maven Central): a LinearLayout
// whose NestedRadioLayouts and RadioButtons, at any depth, form one radio group and report the
// checked one's id. CheckBoxes inside stay independent.
package com.kyle.radiogrouplib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.IdRes;

public class NestedRadioGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(NestedRadioGroup group, @IdRes int checkedId);
    }

    private OnCheckedChangeListener listener;
    private View checked;

    public NestedRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        watchRadioButtons(this);
    }

    private void watchRadioButtons(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof RadioButton) {
                ((RadioButton) child).setOnCheckedChangeListener((button, isChecked) -> {
                    if (isChecked) {
                        onChildChecked(button);
                    }
                });
            } else if (child instanceof ViewGroup && !(child instanceof NestedRadioLayout)) {
                watchRadioButtons((ViewGroup) child);
            }
        }
    }

    /** Called when one of the group's items became checked: unchecks the one before. */
    void onChildChecked(View child) {
        if (child == checked) {
            return;
        }
        View before = checked;
        checked = child;
        if (before instanceof NestedRadioLayout) {
            ((NestedRadioLayout) before).setChecked(false);
        } else if (before instanceof RadioButton) {
            ((RadioButton) before).setChecked(false);
        }
        if (listener != null) {
            listener.onCheckedChanged(this, child.getId());
        }
    }
}
