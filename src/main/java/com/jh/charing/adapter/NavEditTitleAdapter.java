/*
 * Renders navigation categories, each a title above a five-column grid of its menu entries drawn
 * by NavEditAdapter. On bind, each NavigationBean becomes a MenuModel carrying name, icon, had
 * flag, id and trimmed path. A fresh child adapter is then created, attached and filled. Every
 * child adapter created this way is kept in a shared list. refresh uses that list to switch all
 * grids at once by setting the edit flag on each model and passing the data back in.
 */
package com.jh.charing.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.hjq.base.BaseAdapter;
import com.hjq.demo.R;
import com.hjq.demo.app.AppAdapter;
import com.hjq.widget.layout.WrapRecyclerView;
import com.jh.charing.http.resp.MenuModel;
import com.jh.charing.http.resp.NavResp;

import java.util.ArrayList;
import java.util.List;

public final class NavEditTitleAdapter extends AppAdapter<NavResp.DataBean.ListBean> {
    private Context mContext;
    /**
     * Holds the NavEditAdapter instances created in onBindView, in creation order. Entries are
     * only ever added, one for each bind of a row whose navigation list is non-empty.
     */
    private List<NavEditAdapter> adapters=new ArrayList<>();
    public NavEditTitleAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    final class ViewHolder extends BaseAdapter<?>.ViewHolder {
        private NavEditAdapter editAdapter;
        private TextView mTextView = findViewById(R.id.tv_text);
        private WrapRecyclerView recyclerView = findViewById(R.id.recycler);

        ViewHolder() {
            super(R.layout.item_nav_title);
        }

        @Override
        public void onBindView(int position) {
            // 设置数据
            NavResp.DataBean.ListBean item = getItem(position);
            mTextView.setText(item.getName());
            //读取items并显示
            List<NavResp.DataBean.ListBean.NavigationBean> navigation = item.getNavigation();
            // With a null or empty navigation list no grid is built, and the recycler shows none.
            if (navigation!=null && navigation.size()>0){
                List<MenuModel> models=new ArrayList<>();
                for (int i = 0,len=navigation.size(); i <len ; i++) {
                    MenuModel model=new MenuModel(navigation.get(i).getName(),navigation.get(i).getIcon());
                    // An is_my value of 1 marks the entry as already had; any other value, such as
                    // 0, leaves the flag false.
                    model.setHad(navigation.get(i).getIs_my()==1?true:false);
                    model.setDataid(navigation.get(i).getId());
                    // The path is trimmed before it is stored, so surrounding spaces never reach
                    // the event that a cell tap posts.
                    model.setPath(navigation.get(i).getPath().trim());
                    models.add(model);
                }
                // 设置网格布局管理器
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(),5));
                editAdapter=new NavEditAdapter(getContext());
                recyclerView.setAdapter(editAdapter);
                editAdapter.setData(models);
                adapters.add(editAdapter);
            } else {
                recyclerView.setAdapter(null);
            }

        }
    }

    /**
     * Sets the edit flag on every model of every tracked child adapter, then hands the same list
     * back to that adapter's setData. NavEditAdapter reads isEdit at bind time to show or hide
     * each badge.
     */
    public void refresh(boolean edit){
        int oldSize = adapters.size();
        for (int i = 0; i <oldSize ; i++) {
            List<MenuModel> data = adapters.get(i).getData();
            for (int j = 0; j < data.size(); j++) {
                data.get(j).setEdit(edit);
            }
            adapters.get(i).setData(data);
        }
    }
}
