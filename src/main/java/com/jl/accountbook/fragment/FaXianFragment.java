/*
 * Fragment that only supplies the fragment_faxian layout; its view setup, presenter and data hooks
 * are all empty.
 */
package com.jl.accountbook.fragment;

import com.jarhead.common.base.BaseFragment;
import com.jl.accountbook.R;

public class FaXianFragment extends BaseFragment {
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_faxian;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {

    }
}
