/*
 * Shows message entries as rows with a creation date and the message content. Each bind copies the
 * two strings from the item into their text views.
 */
package com.jh.charing.user_assets.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hjq.base.BaseAdapter;
import com.hjq.demo.app.AppAdapter;
import com.jh.charing.http.resp.MsgList;
import com.jh.charing.user_assets.R;

/**
 * Rows are MessageDTO entries taken from a MsgList response.
 */
public final class MsgAdapter extends AppAdapter<MsgList.DataDTO.MessageDTO> {

    public MsgAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    final class ViewHolder extends BaseAdapter.ViewHolder {

        private TextView tv_date;
        private TextView tv_content;
        private ViewHolder() {
            super(R.layout.item_msg);
            tv_date=findViewById(R.id.tv_date);
            tv_content=findViewById(R.id.tv_content);
        }
        @Override
        public void onBindView(int position) {
            // There is no click handling, so rows are display-only.
            MsgList.DataDTO.MessageDTO dataDTO = getItem(position);
            tv_date.setText(dataDTO.getCreate_date());
            tv_content.setText(dataDTO.getContent());

        }
    }
}
