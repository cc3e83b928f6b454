/*
 * Shows a verification dialog with a phone number and a code field, and routes three actions to
 * one listener. Send keeps the dialog open, while confirm and cancel both dismiss it first.
 * Confirm passes the number stored by setmPhoneNumber, not the text on screen, together with the
 * trimmed code.
 */
package com.hjq.demo.ui.dialog;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;

/**
 * 身份校验对话框：显示手机号，发送短信验证码，确定时返回手机号与验证码
 */
public final class SafeDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final TextView mPhoneView;
        private final EditText mCodeView;
        /**
         * Kept apart from the text view so that confirm returns exactly what was passed in. It is
         * null if setmPhoneNumber was never called.
         */
        private String mPhoneNumber;
        private OnListener mListener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_safe);
            mPhoneView = findViewById(R.id.tv_safe_phone);
            mCodeView = findViewById(R.id.et_safe_code);
            // Send does not dismiss, so the user can request a code and then type it into the same
            // dialog.
            setOnClickListener(R.id.tv_safe_send, (dialog, view) -> {
                if (mListener != null) {
                    mListener.send();
                }
            });
            setOnClickListener(R.id.tv_safe_confirm, (dialog, view) -> {
                dismiss();
                if (mListener != null) {
                    // The code is trimmed, so " 1234 " arrives as "1234". An empty field gives an
                    // empty string.
                    mListener.onConfirm(dialog, mPhoneNumber, mCodeView.getText().toString().trim());
                }
            });
            setOnClickListener(R.id.tv_safe_cancel, (dialog, view) -> {
                dismiss();
                if (mListener != null) {
                    mListener.onCancel(dialog);
                }
            });
        }

        public Builder setmPhoneNumber(String phone) {
            mPhoneNumber = phone;
            mPhoneView.setText(phone);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }
    }

    public interface OnListener {

        void onConfirm(BaseDialog dialog, String phone, String code);

        void send();

        void onCancel(BaseDialog dialog);
    }
}
