/*
 * Shows three ReservationFrag pages in a ViewPager2 and keeps them in step with a TabLayout.
 * Tapping a tab moves the pager to the page with the same index. Swiping to a page selects the tab
 * at that index. The fragments list is filled in initView and is the only source the pager adapter
 * uses for its pages and its page count.
 */
package com.jh.charing.user_assets.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.app.AppFragment;
import com.jh.charing.user_assets.R;
import com.jh.charing.user_assets.ui.frag.ReservationFrag;

import java.util.ArrayList;
import java.util.List;

public class ReservationActivity extends AppActivity {
    private ViewPager2 vp2;
    private TabLayout tab_layout;
    private List<AppFragment> fragments;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reservation;
    }

    @Override
    protected void initView() {
        // Copies any ARouter-routed extras into this activity's fields before the views are set
        // up.
        ARouter.getInstance().inject(this);
        vp2=findViewById(R.id.viewPager);
        tab_layout=findViewById(R.id.tabLayout);
        tab_layout.addOnTabSelectedListener(myTabListener);
        fragments=new ArrayList<>();
        // Each fragment gets its own page index as its argument, so tab position, page position
        // and this value all match.
        fragments.add(new ReservationFrag(0));
        fragments.add(new ReservationFrag(1));
        fragments.add(new ReservationFrag(2));
        // createFragment returns the instances already held in fragments instead of building new
        // ones, and getItemCount follows the list size, which is three here.
        vp2.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });
        // Registering this callback completes the link from the pager back to the tabs; the tab
        // listener added above covers the other direction.
        vp2.registerOnPageChangeCallback(changeCallback);
    }

    @Override
    protected void initData() {

    }
    ViewPager2.OnPageChangeCallback changeCallback = new ViewPager2.OnPageChangeCallback() {

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // Selects the tab whose index matches the page the user swiped to.
            tab_layout.selectTab(tab_layout.getTabAt(position));
        }
    };
    private TabLayout.OnTabSelectedListener myTabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Moves the pager to the page with the same index as the selected tab.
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
