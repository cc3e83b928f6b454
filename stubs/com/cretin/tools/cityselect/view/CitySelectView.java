// Stand-in for CitySelect's CitySelectView (com.cretin.tools.cityselect, JitPack only): a search
// box (ed_search) filtering by name, a cancel button (tv_cancel), the models listed in groups
// (see CityModel) and an index of the groups (fastIndexView) that scrolls to one.
package com.cretin.tools.cityselect.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cretin.tools.cityselect.callback.OnCitySelectListener;
import com.cretin.tools.cityselect.model.CityModel;
import com.jh.charing.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class CitySelectView extends LinearLayout {

    private final EditText search;
    private final ScrollView scroll;
    private final LinearLayout list;
    private final LinearLayout index;
    private List<CityModel> models = new ArrayList<>();
    private OnCitySelectListener listener;

    public CitySelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        search = new EditText(context);
        search.setId(R.id.ed_search);
        search.setHint("搜索");
        search.setSingleLine();
        bar.addView(search, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView cancel = new TextView(context);
        cancel.setId(R.id.tv_cancel);
        cancel.setText("取消");
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSelectCancel();
            }
        });
        bar.addView(cancel);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout body = new LinearLayout(context);
        scroll = new ScrollView(context);
        list = new LinearLayout(context);
        list.setOrientation(VERTICAL);
        scroll.addView(list);
        body.addView(scroll, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        index = new LinearLayout(context);
        index.setId(R.id.fastIndexView);
        index.setOrientation(VERTICAL);
        index.setGravity(Gravity.CENTER);
        body.addView(index, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(body, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                show(s.toString().trim());
            }
        });
    }

    public void setOnCitySelectListener(OnCitySelectListener listener) {
        this.listener = listener;
    }

    /** Lists all; the hot list and the located model are not shown. */
    public void bindData(List<CityModel> all, List<CityModel> hot, CityModel located) {
        models = all != null ? all : new ArrayList<>();
        show(search.getText().toString().trim());
    }

    private void show(String filter) {
        list.removeAllViews();
        index.removeAllViews();
        Map<String, List<CityModel>> groups = new TreeMap<>();
        for (CityModel model : models) {
            if (model.getCityName() != null && model.getCityName().contains(filter)) {
                groups.computeIfAbsent(model.getGroup(), k -> new ArrayList<>()).add(model);
            }
        }
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        for (Map.Entry<String, List<CityModel>> group : groups.entrySet()) {
            TextView header = new TextView(getContext());
            header.setText(group.getKey());
            header.setBackgroundColor(Color.rgb(240, 240, 240));
            header.setPadding(pad, pad / 2, pad, pad / 2);
            list.addView(header);
            for (CityModel model : group.getValue()) {
                TextView item = new TextView(getContext());
                item.setText(model.getCityName());
                item.setPadding(pad, pad, pad, pad);
                item.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onCitySelect(model);
                    }
                });
                list.addView(item);
            }
            TextView letter = new TextView(getContext());
            letter.setText(group.getKey());
            letter.setPadding(pad / 2, 0, pad / 2, 0);
            letter.setOnClickListener(v -> scroll.smoothScrollTo(0, header.getTop()));
            index.addView(letter);
        }
    }
}
