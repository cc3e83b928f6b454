/*
 * Shows a grid of strings in a dialog and reports the tapped position and its string to a
 * listener, or reports a cancel from the cancel view. Call setList before any item can be tapped,
 * because the click handler reads the same list that backs the adapter.
 */
package com.hjq.demo.ui.dialog;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;

import java.util.List;

/**
 * 车牌省份对话框：从省份简称中选择一个
 */
public final class ProvinceDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final GridView mGridView;
        private List<String> mData;
        private OnListener<String> mListener;
        /**
         * Filled by show() and passed to onSelected. It is null if the dialog was not shown
         * through this builder.
         */
        private BaseDialog mDialog;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_province);
            mGridView = findViewById(R.id.gv_province_list);
            mGridView.setOnItemClickListener((parent, view, position, id) -> {
                dismiss();
                if (mListener != null) {
                    // Relies on mData being the same list the adapter shows. For example, tapping
                    // position 3 yields the fourth string passed to setList.
                    mListener.onSelected(mDialog, position, mData.get(position));
                }
            });
            setOnClickListener(R.id.tv_province_cancel, (dialog, view) -> {
                dismiss();
                if (mListener != null) {
                    mListener.onCancel(dialog);
                }
            });
        }

        public Builder setList(List<String> data) {
            mData = data;
            // Each string is drawn in the platform's single-line list row, in list order.
            mGridView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, data));
            return this;
        }

        public Builder setListener(OnListener<String> listener) {
            mListener = listener;
            return this;
        }

        @Override
        public BaseDialog show() {
            mDialog = super.show();
            return mDialog;
        }
    }

    public interface OnListener<T> {

        void onSelected(BaseDialog dialog, int position, T item);

        void onCancel(BaseDialog dialog);
    }
}
