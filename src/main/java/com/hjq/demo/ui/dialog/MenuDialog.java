/*
 * Builds a dialog that lists items and reports the tapped one. setList stores the items and shows
 * each one through a plain text adapter. A list click closes the dialog and passes the position
 * and item to the listener; cancel closes it and reports a cancel.
 */
package com.hjq.demo.ui.dialog;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;

import java.util.List;

/**
 * 菜单对话框：从列表中选择一项
 */
public final class MenuDialog {

    /**
     * Raw types let any item list be passed, and the listener receives each item unchecked.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final ListView mListView;
        // This is the same list given to the adapter, so a click position indexes both alike.
        private List mData;
        private OnListener mListener;
        // The item click listener gets no dialog argument, so onSelected uses the dialog saved
        // here by show(); it is null before show() has run.
        private BaseDialog mDialog;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_menu);
            mListView = findViewById(R.id.lv_menu_list);
            mListView.setOnItemClickListener((parent, view, position, id) -> {
                dismiss();
                if (mListener != null) {
                    mListener.onSelected(mDialog, position, mData.get(position));
                }
            });
            setOnClickListener(R.id.tv_menu_cancel, (dialog, view) -> {
                dismiss();
                if (mListener != null) {
                    mListener.onCancel(dialog);
                }
            });
        }

        public Builder setList(List data) {
            mData = data;
            // ArrayAdapter shows each item's toString() in a single text row.
            mListView.setAdapter(new ArrayAdapter(getContext(), android.R.layout.simple_list_item_1, data));
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public BaseDialog show() {
            // Saved for the item click callback above.
            mDialog = super.show();
            return mDialog;
        }
    }

    public interface OnListener<T> {

        void onSelected(BaseDialog dialog, int position, T item);

        void onCancel(BaseDialog dialog);
    }
}
