/*
 * Binds home menu entries into tiles with an icon and a label. A tile whose title equals one fixed
 * value is hidden unless the IsShowOrder flag stored in MMKV is true. The icon comes from a
 * drawable resource id when that id is non-zero, and otherwise from an image URL loaded with
 * Glide.
 */
package com.jh.charing.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.demo.R;
import com.hjq.demo.app.AppAdapter;
import com.hjq.demo.http.glide.GlideApp;
import com.hjq.demo.other.MmkvUtil;
import com.jh.charing.http.resp.MenuModel;

public final class HomeCategoryAdapter extends AppAdapter<MenuModel> {

    private Context mContext;

    public HomeCategoryAdapter(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    @NonNull
    @Override
    public HomeCategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeCategoryAdapter.ViewHolder();
    }

    final class ViewHolder extends AppAdapter<?>.ViewHolder {

        ImageView iv_cate;
        TextView mTextView;

        ViewHolder() {
            super(R.layout.item_home_cate);
            iv_cate = findViewById(R.id.iv_cate);
            mTextView = findViewById(R.id.tv_text);
        }

        @Override
        public void onBindView(int position) {
            MenuModel model = getItem(position);
            // Visibility is set in both branches because holders are recycled; a tile hidden for
            // one model must show again when reused. A null title would throw here.
            if(model.getTitle().equals("订单列表6") && !MmkvUtil.getBool(MmkvUtil.IsShowOrder)){
                itemView.setVisibility(View.GONE);
            }else {
                itemView.setVisibility(View.VISIBLE);
                mTextView.setText(model.getTitle());
                // A resource id wins over a URL. With id 0 and an empty URL, neither branch runs
                // and the image view keeps whatever it showed before.
                if(model.getResId() != 0){
                    iv_cate.setImageResource(model.getResId());
                }else if(!model.getImgUrl().equals("")){
                    GlideApp.with(getContext()).load(model.getImgUrl()).into(iv_cate);
                }
            }
        }
    }
}
