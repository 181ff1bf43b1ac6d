/*
 * Hosts six news tabs. initData creates one NewsFragment per category and hands them to a pager
 * adapter whose titles come from tabTitles, then links the sliding tab strip to the pager. The
 * fragments list and tabTitles must stay index-aligned with six entries each, matching TAB_COUNT.
 */
package com.jl.accountbook.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.jarhead.common.base.BaseFragment;
import com.jl.accountbook.R;

import java.util.ArrayList;

/**
 * 行情
 */
public class ThirdFragment extends BaseFragment {


    ViewPager viewPager;
    SlidingTabLayout tabLayout;

    BottomTablayoutAdapter adapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Same order as the pages added in initData, with index 1 the TOUTIAO page, so reordering here
     * needs the same change there.
     */
    private String[] tabTitles = new String[]{"要闻", "头条", "美股", "港股", "机会", "基金"};


    @Override
    protected void initData() {
        fragments.add(NewsFragment.newInstance(NewsFragment.YAOWEN));
        fragments.add(NewsFragment.newInstance(NewsFragment.TOUTIAO));
        fragments.add(NewsFragment.newInstance(NewsFragment.MEIGU));
        fragments.add(NewsFragment.newInstance(NewsFragment.GANGGU));
        fragments.add(NewsFragment.newInstance(NewsFragment.JIHUI));
        fragments.add(NewsFragment.newInstance(NewsFragment.JIJIN));

        adapter = new BottomTablayoutAdapter(getChildFragmentManager(), getActivity());
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        // Up to three pages on each side of the current one stay created, so from tab 0 the pages
        // at 1 to 3 are kept as well.
        viewPager.setOffscreenPageLimit(3);
        // The strip is labelled from this array, which the adapter's getPageTitle also reads.
        tabLayout.setViewPager(viewPager, tabTitles);
    }

    class BottomTablayoutAdapter extends FragmentPagerAdapter {
        /**
         * Fixed at six rather than taken from fragments.size(), so it matches only while initData
         * adds exactly six pages.
         */
        private final int TAB_COUNT = 6;
        private Context context;

        public BottomTablayoutAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return TAB_COUNT;
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_third;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {


    }


}
