/*
 * Finds the fragment's list, empty-state text, reload panel and two header containers in the
 * inflated view and stores them in the fragment's fields. It also wires a click on the reload
 * panel to the fragment's rl_reload method. unbind clears the same five fields. The fragment's
 * initView reads these fields, so bind has to run before it.
 */
package com.jl.accountbook.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jl.accountbook.R;

public class MingXiFragment$$ViewBinder<T extends MingXiFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. findRequiredView fails when the id is absent, and
        // the quoted description names the field in that error.
        View view;
        view = finder.findRequiredView(source, R.id.list, "field 'stickyListHeadersListView'");
        target.stickyListHeadersListView = finder.castView(view, R.id.list, "field 'stickyListHeadersListView'");
        view = finder.findRequiredView(source, R.id.tvNoAccount, "field 'tvNoAccount'");
        target.tvNoAccount = finder.castView(view, R.id.tvNoAccount, "field 'tvNoAccount'");
        view = finder.findRequiredView(source, R.id.rl_reload, "field 'rl_reload' and method 'rl_reload'");
        target.rl_reload = finder.castView(view, R.id.rl_reload, "field 'rl_reload'");
        // The debouncing listener filters rapid repeat taps, so a quick double tap on the reload
        // panel triggers rl_reload once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl_reload();
            }
        });
        view = finder.findRequiredView(source, R.id.include_view_list_view_header_mingxi, "field 'include_view_list_view_header_mingxi'");
        target.include_view_list_view_header_mingxi = finder.castView(view, R.id.include_view_list_view_header_mingxi, "field 'include_view_list_view_header_mingxi'");
        view = finder.findRequiredView(source, R.id.ll_list_view_header_mingxi, "field 'll_list_view_header_mingxi'");
        target.ll_list_view_header_mingxi = finder.castView(view, R.id.ll_list_view_header_mingxi, "field 'll_list_view_header_mingxi'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the fragment's references to views that belong to a destroyed
        // view hierarchy.
        target.stickyListHeadersListView = null;
        target.tvNoAccount = null;
        target.rl_reload = null;
        target.include_view_list_view_header_mingxi = null;
        target.ll_list_view_header_mingxi = null;
    }
}
