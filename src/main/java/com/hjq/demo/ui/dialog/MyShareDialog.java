/*
 * Builds a share dialog whose two option views each report a fixed index to an optional listener,
 * while the cancel view only closes the dialog.
 */
package com.hjq.demo.ui.dialog;

import android.content.Context;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;

/**
 * 分享对话框：选择微信好友（0）或朋友圈（1）
 */
public final class MyShareDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private chooseListener mListener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_share);
            setOnClickListener(R.id.tv_share_wechat, (dialog, view) -> choose(0));
            setOnClickListener(R.id.tv_share_moments, (dialog, view) -> choose(1));
            setOnClickListener(R.id.tv_share_cancel, (dialog, view) -> dismiss());
        }

        public Builder setChooseListener(chooseListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * Dismisses before calling back, so the listener runs with the dialog already closing.
         * With no listener set, the choice is dropped without any error.
         */
        private void choose(int pos) {
            dismiss();
            if (mListener != null) {
                mListener.onChoose(pos);
            }
        }
    }

    public interface chooseListener {

        void onChoose(int pos);
    }
}
