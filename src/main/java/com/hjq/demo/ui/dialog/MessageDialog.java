/*
 * Builds a message dialog with a title, a message, and confirm and cancel buttons whose texts can
 * be changed. Each button closes the dialog and then calls the matching listener method with the
 * dialog. With no listener set, a tap only closes it.
 */
package com.hjq.demo.ui.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;

/**
 * 消息对话框：标题、内容、确定与取消
 */
public final class MessageDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final TextView mTitleView;
        private final TextView mMessageView;
        private final TextView mConfirmView;
        private final TextView mCancelView;
        /**
         * Optional, and read when a button is tapped, so it can be set any time before that.
         */
        private OnListener mListener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_message);
            mTitleView = findViewById(R.id.tv_message_title);
            mMessageView = findViewById(R.id.tv_message_message);
            mConfirmView = findViewById(R.id.tv_message_confirm);
            mCancelView = findViewById(R.id.tv_message_cancel);
            setOnClickListener(R.id.tv_message_confirm, (dialog, view) -> {
                dismiss();
                if (mListener != null) {
                    mListener.onConfirm(dialog);
                }
            });
            setOnClickListener(R.id.tv_message_cancel, (dialog, view) -> {
                dismiss();
                if (mListener != null) {
                    mListener.onCancel(dialog);
                }
            });
        }

        /**
         * Takes a string resource only, while the other text setters take any CharSequence.
         */
        public Builder setTitle(@StringRes int id) {
            mTitleView.setText(id);
            return this;
        }

        public Builder setMessage(CharSequence text) {
            // Each setter returns the builder, so calls can be chained.
            mMessageView.setText(text);
            return this;
        }

        public Builder setConfirm(CharSequence text) {
            mConfirmView.setText(text);
            return this;
        }

        public Builder setCancel(CharSequence text) {
            mCancelView.setText(text);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }
    }

    public interface OnListener {

        void onConfirm(BaseDialog dialog);

        void onCancel(BaseDialog dialog);
    }
}
