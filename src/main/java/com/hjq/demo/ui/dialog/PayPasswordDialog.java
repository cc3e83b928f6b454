/*
 * Shows a payment-password dialog. The builder is its own text watcher: it closes the dialog and
 * hands the typed text to a listener once the field holds exactly six characters, and the close
 * icon reports a cancel instead. The completion callback only receives the dialog instance when
 * show() was called on this builder, because mDialog is filled there. The title, subtitle and
 * amount setters just push text into their views.
 */
package com.hjq.demo.ui.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;

/**
 * 支付密码对话框：输满 6 位数字即回调
 */
public final class PayPasswordDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> implements TextWatcher {

        /**
         * This is the length at which input counts as complete. Afterwards, text of any other
         * length is ignored.
         */
        private static final int PASSWORD_LENGTH = 6;

        private final TextView mTitleView;
        private final TextView mSubTitleView;
        private final TextView mMoneyView;
        private final EditText mPasswordView;
        private OnListener mListener;
        /**
         * Filled by show(). It stays null if the dialog is shown some other way, and then
         * onCompleted receives null.
         */
        private BaseDialog mDialog;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_pay_password);
            mTitleView = findViewById(R.id.tv_pay_title);
            mSubTitleView = findViewById(R.id.tv_pay_sub_title);
            mMoneyView = findViewById(R.id.tv_pay_money);
            mPasswordView = findViewById(R.id.et_pay_password);
            // Registers the builder itself, so every edit reaches afterTextChanged below.
            mPasswordView.addTextChangedListener(this);
            setOnClickListener(R.id.iv_pay_close, (dialog, view) -> {
                dismiss();
                if (mListener != null) {
                    mListener.onCancel(dialog);
                }
            });
        }

        public Builder setTitle(CharSequence text) {
            mTitleView.setText(text);
            return this;
        }

        public Builder setSubTitle(CharSequence text) {
            mSubTitleView.setText(text);
            return this;
        }

        public Builder setMoney(String money) {
            mMoneyView.setText(money);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public BaseDialog show() {
            mDialog = super.show();
            return mDialog;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Fires only on an exact length match. Typing the sixth digit triggers it. Pasting
            // seven characters, or deleting back to five, does not.
            if (s.length() != PASSWORD_LENGTH) {
                return;
            }
            // Closing comes first, so the listener gets the password while the dialog is already
            // dismissing.
            dismiss();
            if (mListener != null) {
                mListener.onCompleted(mDialog, s.toString());
            }
        }
    }

    public interface OnListener {

        void onCompleted(BaseDialog dialog, String password);

        void onCancel(BaseDialog dialog);
    }
}
