// Stand-in for the com.hjq.bar TitleBar library (not served): a bar with a back text on the left,
// the title in the middle and an action text on the right. In XML the title comes from
// android:title and the right text from android:summary.
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TitleBar extends FrameLayout implements View.OnClickListener {

    private final TextView mLeftView;
    private final TextView mTitleView;
    private final TextView mRightView;
    private OnTitleBarListener mListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));
        mLeftView = addText(Gravity.START | Gravity.CENTER_VERTICAL, 16);
        mTitleView = addText(Gravity.CENTER, 18);
        mRightView = addText(Gravity.END | Gravity.CENTER_VERTICAL, 15);
        // A text character takes the place of the library's default back-arrow icon.
        mLeftView.setText("〈");
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.title, android.R.attr.summary});
        mTitleView.setText(a.getText(0));
        mRightView.setText(a.getText(1));
        a.recycle();
    }

    private TextView addText(int gravity, int sp) {
        TextView view = new TextView(getContext());
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, 0, pad, 0);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(0xFF333333);
        view.setOnClickListener(this);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    public TextView getRightView() {
        return mRightView;
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    public void setRightTitle(CharSequence title) {
        mRightView.setText(title);
    }

    public void setOnTitleBarListener(OnTitleBarListener l) {
        mListener = l;
    }

    @Override
    public void onClick(View v) {
        if (mListener == null) {
            return;
        }
        if (v == mLeftView) {
            mListener.onLeftClick(v);
        } else if (v == mTitleView) {
            mListener.onTitleClick(v);
        } else {
            mListener.onRightClick(v);
        }
    }
}
