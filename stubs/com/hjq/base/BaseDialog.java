// Stand-in for the template's com.hjq.base.BaseDialog (not served): a dialog with a fluent Builder
// that holds the content view and creates the dialog when shown.
package com.hjq.base;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;

public class BaseDialog extends AppCompatDialog {

    /**
     * The platform's dialog animation is used here, where the template's BaseDialog has its own
     * scale animation style.
     */
    public static final int ANIM_SCALE = android.R.style.Animation_Dialog;

    public BaseDialog(Context context) {
        super(context);
    }

    public interface OnClickListener<V extends View> {
        void onClick(BaseDialog dialog, V view);
    }

    public interface OnKeyListener {
        boolean onKey(BaseDialog dialog, KeyEvent event);
    }

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> {

        private final Context mContext;
        private BaseDialog mDialog;
        private View mContentView;
        private boolean mCancelable = true;
        private int mGravity;
        private int mAnimStyle;
        private OnKeyListener mOnKeyListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Context getContext() {
            return mContext;
        }

        public B setContentView(@LayoutRes int id) {
            return setContentView(LayoutInflater.from(mContext).inflate(id, null, false));
        }

        public B setContentView(View view) {
            mContentView = view;
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return (B) this;
        }

        public B setGravity(int gravity) {
            mGravity = gravity;
            return (B) this;
        }

        public B setAnimStyle(@StyleRes int id) {
            mAnimStyle = id;
            return (B) this;
        }

        public <V extends View> B setOnClickListener(@IdRes int id, OnClickListener<V> l) {
            findViewById(id).setOnClickListener(v -> l.onClick(mDialog, (V) v));
            return (B) this;
        }

        public B setOnKeyListener(OnKeyListener l) {
            mOnKeyListener = l;
            return (B) this;
        }

        public <V extends View> V findViewById(@IdRes int id) {
            return mContentView.findViewById(id);
        }

        public boolean isShowing() {
            return mDialog != null && mDialog.isShowing();
        }

        public void dismiss() {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }

        public BaseDialog show() {
            if (mDialog == null) {
                mDialog = new BaseDialog(mContext);
                mDialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
                mDialog.setContentView(mContentView);
                mDialog.setCancelable(mCancelable);
                if (mOnKeyListener != null) {
                    mDialog.setOnKeyListener((d, keyCode, event) -> mOnKeyListener.onKey(mDialog, event));
                }
                Window window = mDialog.getWindow();
                if (mGravity != 0) {
                    window.setGravity(mGravity);
                }
                if (mAnimStyle != 0) {
                    window.setWindowAnimations(mAnimStyle);
                }
            }
            mDialog.show();
            return mDialog;
        }
    }
}
