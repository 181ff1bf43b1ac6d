/*
 * Shows one chart page per calendar year in a scrollable tab strip above a view pager. initView
 * reads the dates of all JBill rows to widen the range from 2018 to the current year, then builds
 * one tab title and one TuBiaoInfoFragment for each year. Both lists are filled in the same year
 * order and must stay the same length, because the inner pager adapter takes its page count from
 * tabs but its pages from tuBiaoInfoFragments.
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
import com.jl.accountbook.db.JBill;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class YearTuBiaoFragment extends BaseFragment {
    TabLayout tablayout;
    ViewPager viewPager;

    /**
     * Index i holds the page for the year named by tabs at index i; both lists are filled once in
     * initView.
     */
    List<TuBiaoInfoFragment> tuBiaoInfoFragments = new ArrayList<>();

    List<String> tabs = new ArrayList<>();

    @Override
    public void initPresenter() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_tubiao_year;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        // These are the tab titles: every year from 2018 (or an earlier entry's year) to this year
        // (or a later entry's year). Tab i must match the fragment created below for year i + first.
        Calendar calendar = Calendar.getInstance();
        int first = 2018;
        int last = calendar.get(Calendar.YEAR);
        // Reusing the calendar here is fine because last already holds the current year. Example:
        // bills from 2016 and 2019 seen in 2020 give tabs 2016 to 2020; with no bills and a device
        // year before 2018, first exceeds last and no tabs are made.
        for (JBill bill : SQLite.select().from(JBill.class).queryList()) {
            calendar.setTime(bill.bdate);
            first = Math.min(first, calendar.get(Calendar.YEAR));
            last = Math.max(last, calendar.get(Calendar.YEAR));
        }
        for (int y = first; y <= last; y++) {
            tabs.add(String.valueOf(y));
        }

        for (int i = 0; i < tabs.size(); i++) {
            // The year is first plus the tab index, so with first 2018 "2019" at index 1 gets 2019.
            tuBiaoInfoFragments.add(TuBiaoInfoFragment.newInstance(0, i + first));
        }

        // The child fragment manager is used because the pages live inside this fragment.
        viewPager.setAdapter(new SimpleFragmentPagerAdapter(getChildFragmentManager()));
        tablayout.setupWithViewPager(viewPager);
        tablayout.setSelectedTabIndicatorColor(Color.parseColor("#535154"));
        tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }


    /**
     * getItem returns the page built in initView instead of making a new one; FragmentPagerAdapter
     * asks for it only when that position has no fragment added yet.
     */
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
