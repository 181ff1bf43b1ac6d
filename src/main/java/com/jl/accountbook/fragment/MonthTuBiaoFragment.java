/*
 * Shows one chart page for each month of the current year. initView fills two parallel lists with
 * twelve tab titles and twelve TuBiaoInfoFragment pages, and the inner adapter serves both lists
 * to the pager. The tab strip then mirrors the pager, which opens on the current month. The
 * tablayout and viewPager fields must already be bound when initView runs.
 */
package com.jl.accountbook.fragment;

import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.jarhead.common.base.BaseFragment;
import com.jl.accountbook.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 月图表
 */
public class MonthTuBiaoFragment extends BaseFragment {

    TabLayout tablayout;
    ViewPager viewPager;


    /**
     * Index i holds the page for month i + 1 and stays in step with tabs, whose size the adapter
     * reports as the page count.
     */
    List<TuBiaoInfoFragment> tuBiaoInfoFragments = new ArrayList<>();
    List<String> tabs = new ArrayList<>();


    @Override
    protected void initView() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 0; i < 12; i++) {
            // Index 2, for example, is titled with the year followed by 年-3月.
            tabs.add(year + "年" + "-" + (i + 1) + "月");
            tuBiaoInfoFragments.add(TuBiaoInfoFragment.newInstance(i + 1, year));
        }

        // Calendar.MONTH counts from 0 (January is 0), so it is already the page index of the
        // current month.
        int month = Calendar.getInstance().get(Calendar.MONTH);
        // A limit of 20 is more than the 12 pages, so every month page stays created once built.
        viewPager.setOffscreenPageLimit(20);
        viewPager.setAdapter(new SimpleFragmentPagerAdapter(getChildFragmentManager()));


        // Runs after setAdapter so the tabs are built from the adapter's page titles.
        tablayout.setupWithViewPager(viewPager);
        tablayout.setSelectedTabIndicatorColor(Color.parseColor("#535154"));
        tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        viewPager.setCurrentItem(month);


    }


    @Override
    protected void initData() {

    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_tubiao_month;
    }

    @Override
    public void initPresenter() {

    }

    public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {

        public SimpleFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return tuBiaoInfoFragments.get(position);

        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return tabs.get(position);
        }
    }

}
