/*
 * Builds a date picker dialog: the builder inflates the layout and wires confirm and cancel, and
 * setters change the texts, the shown date and the listener. Confirm reports the year, the 1-based
 * month and the day; cancel reports only the dialog. Both close the dialog before calling the
 * listener, which may be left unset.
 */
package com.hjq.demo.ui.dialog;

import android.content.Context;
import android.widget.DatePicker;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;

/**
 * 日期选择对话框：年、月、日，回调中的月份从 1 开始
 */
public final class DateDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final TextView mTitleView;
        private final TextView mConfirmView;
        private final TextView mCancelView;
        private final DatePicker mDatePicker;
        private OnListener mListener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_date);
            mTitleView = findViewById(R.id.tv_date_title);
            mConfirmView = findViewById(R.id.tv_date_confirm);
            mCancelView = findViewById(R.id.tv_date_cancel);
            mDatePicker = findViewById(R.id.dp_date_picker);
            setOnClickListener(R.id.tv_date_confirm, (dialog, view) -> {
                // Clearing focus commits a value still being typed in the picker's fields, so the
                // date read next includes it.
                mDatePicker.clearFocus();
                dismiss();
                if (mListener != null) {
                    // DatePicker months run 0 to 11, so one is added: July is reported as 7.
                    mListener.onSelected(dialog, mDatePicker.getYear(), mDatePicker.getMonth() + 1, mDatePicker.getDayOfMonth());
                }
            });
            setOnClickListener(R.id.tv_date_cancel, (dialog, view) -> {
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

        public Builder setConfirm(CharSequence text) {
            mConfirmView.setText(text);
            return this;
        }

        public Builder setCancel(CharSequence text) {
            mCancelView.setText(text);
            return this;
        }

        /**
         * 日期如 "2023-07-04" 或 "2023-7-4"，按非数字分隔；读不出年月日时保持今天
         */
        public Builder setDate(String date) {
            // Any run of non-digits splits the text, so "2024/12/31" gives 2024, 12 and 31. A
            // leading non-digit yields an empty first part, which fails to parse and leaves the
            // date unchanged.
            String[] parts = date == null ? new String[0] : date.trim().split("\\D+");
            if (parts.length >= 3) {
                // A part that is not a valid int, a number too long for example, throws and leaves
                // the picker on its current date.
                try {
                    // The month goes back to 0-based: 2024, 12, 31 becomes updateDate(2024, 11,
                    // 31). Parts after the third, such as a time, are ignored.
                    mDatePicker.updateDate(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
                } catch (NumberFormatException ignored) {
                }
            }
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }
    }

    public interface OnListener {

        void onSelected(BaseDialog dialog, int year, int month, int day);

        void onCancel(BaseDialog dialog);
    }
}
