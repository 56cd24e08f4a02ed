/*
 * Shows a two-tab history screen. bindViews attaches the annotated views through ButterKnife,
 * setupViewPager fills the pager with two HistoryFragment pages and links the tabs to it, and
 * onDestroy releases the bindings. setupViewPager reads viewPager, tabLayout and imgCheck, so
 * bindViews must have run before it. Clicking the checkbox only flips isChecked and swaps its icon
 * between the outlined and the checked box.
 */
package com.mellelix.resources;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.mellelix.co.base.BaseActivity;
import com.mellelix.co.history.HistoryFragment;
import com.liteapks.disneyplus.R;

/**
 * this class for showing history of video with separate both movie and show
 */
public class HistoryActivity extends BaseActivity {
    /* get the reference of need [clickable]View*/
    @BindView(R.id.imgCheck)
    ImageView imgCheck;
    @BindView(R.id.imgDelete)
    ImageView imgDelete;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @OnClick(R.id.imgCheck)
    void checkDeleteHistory(View view) {
        // The flag and the icon always change together, so the icon shows the current value of
        // isChecked.
        if (isChecked) {
            isChecked = false;
            imgCheck.setImageResource(R.drawable.baseline_check_box_outline_blank_white_24dp);
        } else {
            isChecked = true;
            imgCheck.setImageResource(R.drawable.baseline_check_box_white_24dp);
        }
    }
    @OnClick(R.id.imgBack)
    void exitApp(View view) {
        finish();
    }
    private Unbinder unbinder;
    private boolean isChecked = false;
    /**
     * Builds the pages on demand. getCount must stay equal to the length of titles, because
     * getPageTitle indexes that array directly and any larger count would throw.
     */
    public static class HistoryPagerAdapter extends FragmentPagerAdapter {
        public static String[] titles = {"Movie", "TVShow"};
        public HistoryPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }
        @Override
        public int getCount() {
            return 2;
        }
        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
        @Override
        public Fragment getItem(int position) {
            // Each page is a new HistoryFragment told its kind through the "type" argument:
            // position 0 gives 0 and every other position gives 1.
            Fragment fragment = HistoryFragment.newInstance();
            Bundle bundle = new Bundle();
            if (position == 0) {
                bundle.putInt("type", 0);
            } else {
                bundle.putInt("type", 1);
            }
            fragment.setArguments(bundle);
            return fragment;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //release view
        if (unbinder != null) {
            unbinder.unbind();
        }

    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_history;
    }
    @Override
    public void bindViews() {
        unbinder = ButterKnife.bind(this);
    }
    @Override
    public void setupViewPager() {
        HistoryPagerAdapter historyPagerAdapter = new HistoryPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(historyPagerAdapter);
        //link the tab layout with the view pager
        tabLayout.setupWithViewPager(viewPager);
        // The checkbox starts hidden, so isChecked stays false until the checkbox is made visible.
        imgCheck.setVisibility(View.GONE);
    }
}
