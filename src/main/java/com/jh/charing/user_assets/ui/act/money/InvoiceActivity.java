/*
 * Shows three invoice lists, InVoiceFrag 0, 1 and 2, in a ViewPager2 under a TabLayout and keeps
 * the two in step. Selecting a tab moves the pager, and swiping the pager selects the matching
 * tab. Tab positions and page positions line up one to one.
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
import com.jh.charing.user_assets.ui.frag.InVoiceFrag;

import java.util.ArrayList;
import java.util.List;

public class InvoiceActivity extends AppActivity {

    private TabLayout tab_layout;
    private ViewPager2 vp2;

    private List<AppFragment> fragments;
    /**
     * A swipe selects the matching tab; that tab's selection then calls setCurrentItem with the
     * page already shown, so the round trip ends there.
     */
    ViewPager2.OnPageChangeCallback changeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            tab_layout.selectTab(tab_layout.getTabAt(position));
        }
    };

    private TabLayout.OnTabSelectedListener myTabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // The tab position is used directly as the page index.
            vp2.setCurrentItem(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice;
    }

    @Override
    protected void initView() {
        // The back icon acts like the system back key.
        findViewById(R.id.back_iv).setOnClickListener(v -> onBackPressed());
        vp2 = findViewById(R.id.viewPager);
        tab_layout = findViewById(R.id.tabLayout);
        fragments = new ArrayList<>();
        // The argument 0, 1 or 2 matches the page and tab position the fragment sits at.
        fragments.add(new InVoiceFrag(0));
        fragments.add(new InVoiceFrag(1));
        fragments.add(new InVoiceFrag(2));

        tab_layout.addOnTabSelectedListener(myTabListener);
        vp2.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                // Returns the instance built in initView for that position, and getItemCount
                // follows the list size.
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
}
