/*
 * Hosts five OrderFrag pages, built with 0 to 4, in a ViewPager2, and keeps a TabLayout in step
 * with it in both directions. Tab clicks move the pager and page changes select the matching tab.
 */
package com.jh.charing.user_assets.ui.act.order;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.app.AppFragment;
import com.jh.charing.user_assets.R;
import com.jh.charing.user_assets.ui.frag.OrderFrag;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends AppActivity {
    private ViewPager2  vp2;
    private List<AppFragment> fragments;
    private TabLayout tab_layout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }
    @Override
    protected void initView() {
        vp2=findViewById(R.id.viewPager);
        tab_layout=findViewById(R.id.tabLayout);
        // myTabListener is set by a field initializer, so it is ready when initView runs and can
        // be registered before the pager has an adapter.
        tab_layout.addOnTabSelectedListener(myTabListener);
        fragments=new ArrayList<>();
        fragments.add(new OrderFrag(0));
        fragments.add(new OrderFrag(1));
        fragments.add(new OrderFrag(2));
        fragments.add(new OrderFrag(3));
        fragments.add(new OrderFrag(4));
        // The page count comes from fragments, and each position returns the prebuilt OrderFrag at
        // that index.
        vp2.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });

        //添加监听器
        vp2.registerOnPageChangeCallback(changeCallback);
    }
    @Override
    protected void initData() {
    }
    //ViewPager2监听器
    ViewPager2.OnPageChangeCallback changeCallback =new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // A tab that is already selected goes to onTabReselected, which is empty, so tab and
            // pager stop echoing each other.
            tab_layout.selectTab(tab_layout.getTabAt(position));
        }
    };
    private TabLayout.OnTabSelectedListener myTabListener=new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Moving the pager to the page that is already current does not fire onPageSelected
            // again.
            vp2.setCurrentItem(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };
}
