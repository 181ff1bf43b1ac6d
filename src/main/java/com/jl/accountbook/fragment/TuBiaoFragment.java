/*
 * Switches one container between a month chart and a year chart. initData adds the month fragment
 * to frContent first. A segment click hides whichever children exist, then shows the chosen one,
 * creating and adding it the first time. Both children are kept once created, so switching back
 * shows the same instances instead of rebuilding them.
 */
package com.jl.accountbook.fragment;

import android.support.v4.app.FragmentTransaction;

import com.jarhead.common.base.BaseFragment;
import com.jl.accountbook.R;
import com.sevenheaven.segmentcontrol.SegmentControl;

/**
 * 图表
 */
public class TuBiaoFragment extends BaseFragment {


    SegmentControl segmentControl;

    /**
     * Null until first shown; after that, show and hide reuse the same instance.
     */
    MonthTuBiaoFragment monthTuBiaoFragment;
    YearTuBiaoFragment yearTuBiaoFragment;

    @Override
    protected void initView() {
        segmentControl.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public void onSegmentControlClick(int index) {
                // Index 0 selects the month chart; any other index selects the year chart.
                if (index == 0) {
                    FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                    // Hiding both and then showing the chosen one, all in one transaction, leaves
                    // exactly one child visible, including when the chosen one was already on
                    // screen.
                    if (monthTuBiaoFragment != null) {
                        ft.hide(monthTuBiaoFragment);
                    }
                    if (yearTuBiaoFragment != null) {
                        ft.hide(yearTuBiaoFragment);
                    }
                    if (monthTuBiaoFragment == null) {
                        monthTuBiaoFragment = new MonthTuBiaoFragment();
                        ft.add(R.id.frContent, monthTuBiaoFragment);
                    } else {
                        ft.show(monthTuBiaoFragment);
                    }
                    ft.commit();
                } else {
                    FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                    if (monthTuBiaoFragment != null) {
                        ft.hide(monthTuBiaoFragment);
                    }
                    if (yearTuBiaoFragment != null) {
                        ft.hide(yearTuBiaoFragment);
                    }
                    if (yearTuBiaoFragment == null) {
                        yearTuBiaoFragment = new YearTuBiaoFragment();
                        ft.add(R.id.frContent, yearTuBiaoFragment);
                    } else {
                        ft.show(yearTuBiaoFragment);
                    }
                    ft.commit();
                }
            }
        });
    }

    @Override
    protected void initData() {

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // On first load this creates the month chart, so the container has content before any
        // segment click.
        if (monthTuBiaoFragment == null) {
            monthTuBiaoFragment = new MonthTuBiaoFragment();
            ft.add(R.id.frContent, monthTuBiaoFragment);
        } else {
            ft.show(monthTuBiaoFragment);
        }
        ft.commit();
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_tubiao;
    }

    @Override
    public void initPresenter() {

    }

}
