/*
 * Hosts three TicketFrag pages, built with 0, 1 and 2, in a ViewPager2, and keeps a TabLayout in
 * step with it in both directions. Picking a tab moves the pager, and swiping the pager selects
 * the matching tab.
 */
package com.jh.charing.user_assets.ui.act.money;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.app.AppFragment;
import com.jh.charing.user_assets.R;
import com.jh.charing.user_assets.ui.frag.TicketFrag;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class TicketActivity extends AppActivity {
    private ViewPager2  vp2;
    private List<AppFragment> fragments;
    private TabLayout tab_layout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_ticket;
    }
    @Override
    protected void initView() {
        vp2=findViewById(R.id.viewPager);
        tab_layout=findViewById(R.id.tabLayout);
        fragments=new ArrayList<>();
        fragments.add(new TicketFrag(0));
        fragments.add(new TicketFrag(1));
        fragments.add(new TicketFrag(2));
        tab_layout.addOnTabSelectedListener(myTabListener);
        // createFragment hands back the prebuilt instance at that index, so the fragments list
        // sets both the page order and the page count.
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
            // Selecting a tab that is already selected goes to onTabReselected, which does
            // nothing. This stops the round trip from tab to pager to tab.
            tab_layout.selectTab(tab_layout.getTabAt(position));
        }
    };
    private TabLayout.OnTabSelectedListener myTabListener=new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Tab positions map one to one to pages, so tab i shows the fragment built with i.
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
