/*
 * Renders the grid cells of a navigation menu, each with a title, an icon loaded by Glide and an
 * add/remove badge that is visible only while the item is in edit mode. Taps go out through the
 * default EventBus as OnItemSelectedChanged events, not callbacks. Tapping the cell posts the
 * item's path, and tapping the badge posts its data id. The badge icon starts from the item's
 * isHad flag and then flips locally on each badge tap, through a per-holder flag that leaves the
 * MenuModel unchanged.
 */
package com.jh.charing.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.hjq.demo.R;
import com.hjq.demo.aop.OnItemSelectedChanged;
import com.hjq.demo.app.AppAdapter;
import com.hjq.demo.http.glide.GlideApp;
import com.jh.charing.http.resp.MenuModel;

import org.greenrobot.eventbus.EventBus;

public final class NavEditAdapter extends AppAdapter<MenuModel> {
    private Context mContext;
    public NavEditAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    final class ViewHolder extends BaseAdapter<?>.ViewHolder {
        ImageView iv_cate  = findViewById(R.id.iv_cate);
        ImageView edit_iv = findViewById(R.id.edit_iv);
        boolean nowIsHad;
        TextView mTextView = findViewById(R.id.tv_text);

        ViewHolder() {
            super(R.layout.item_nav);
        }

        @Override
        public void onBindView(int position) {
            // 设置数据
            MenuModel item = getItem(position);
            mTextView.setText(item.getTitle());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new OnItemSelectedChanged(item.getPath()));
                }
            });
            GlideApp.with(getContext()).load(item.getImgUrl()).into(iv_cate);
            // nowIsHad is a copy of isHad taken at bind time. The badge click toggles only this
            // copy, so a later rebind resets the icon to the model's own value.
            nowIsHad=item.isHad();
            if (item.isHad()){
                edit_iv.setImageResource(R.mipmap.jian);
            }else{
                edit_iv.setImageResource(R.mipmap.jia);
            }
            //是否打开编辑模式
            if (item.isEdit()){
                edit_iv.setVisibility(View.VISIBLE);
            }else{
                edit_iv.setVisibility(View.GONE);
            }
            // The data id is posted before the icon flips. For example, an item with isHad true
            // shows jian; a badge tap posts its id, switches the icon to jia and sets nowIsHad to
            // false.
            edit_iv.setOnClickListener(v -> {
                EventBus.getDefault().post(new OnItemSelectedChanged(item.getDataid()));
                if (nowIsHad){
                    edit_iv.setImageResource(R.mipmap.jia);
                }else{
                    edit_iv.setImageResource(R.mipmap.jian);
                }
                nowIsHad=!nowIsHad;
            });
        }
    }
}
