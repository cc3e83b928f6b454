/*
 * Lists score log entries in the same item_detail_balance row layout that ScoreBuyAdapter uses,
 * showing each entry's memo, score and time.
 */
package com.jh.charing.user_assets.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hjq.base.BaseAdapter;
import com.hjq.demo.app.AppAdapter;
import com.jh.charing.http.resp.ScoreRecordResp;
import com.jh.charing.user_assets.R;

public class ScoreRecordAdapter extends AppAdapter<ScoreRecordResp.DataDTO.ScorelogsDTO> {

    public ScoreRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    final class ViewHolder extends BaseAdapter.ViewHolder {
        private TextView num_tv = findViewById(R.id.num_tv), name_tv = findViewById(R.id.name_tv),
                date_tv = findViewById(R.id.date_tv);

        private ViewHolder() {
            super(R.layout.item_detail_balance);
        }

        @Override
        public void onBindView(int position) {
            ScoreRecordResp.DataDTO.ScorelogsDTO dto = getItem(position);
            name_tv.setText(dto.getMemo());
            // Joining the score with "" turns it into text, so a score of 50 shows as "50".
            num_tv.setText(dto.getScore() + "");
            date_tv.setText(dto.getCreatetime());
            // The layout's iv view is hidden on every bind. It is looked up by id each time
            // because it is not kept in a field.
            findViewById(R.id.iv).setVisibility(View.GONE);

        }
    }
}
