/*
 * Attaches the seven views of a DaiKuanListAdapter row to the matching fields of its
 * BaseViewHolder, and clears them again on unbind. bind is reached through ButterKnife.bind in the
 * holder's constructor; each field is looked up by id with findRequiredView and then cast to the
 * field's type with castView.
 */
package com.jl.accountbook.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jl.accountbook.R;

public class DaiKuanListAdapter$BaseViewHolder$$ViewBinder<T extends DaiKuanListAdapter.BaseViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is the text the finder puts in its error if the required view cannot
    // be found or cast.
    view = finder.findRequiredView(source, R.id.ivImage, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.ivImage, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvQuotaRange, "field 'tvQuotaRange'");
    target.tvQuotaRange = finder.castView(view, R.id.tvQuotaRange, "field 'tvQuotaRange'");
    view = finder.findRequiredView(source, R.id.tvSuccessRate, "field 'tvSuccessRate'");
    target.tvSuccessRate = finder.castView(view, R.id.tvSuccessRate, "field 'tvSuccessRate'");
    view = finder.findRequiredView(source, R.id.llContain, "field 'llContain'");
    target.llContain = finder.castView(view, R.id.llContain, "field 'llContain'");
    view = finder.findRequiredView(source, R.id.llContain2, "field 'llContain2'");
    target.llContain2 = finder.castView(view, R.id.llContain2, "field 'llContain2'");
    view = finder.findRequiredView(source, R.id.rl_item_youxuan, "field 'rl_item_youxuan'");
    target.rl_item_youxuan = finder.castView(view, R.id.rl_item_youxuan, "field 'rl_item_youxuan'");
  }

  /**
   * Sets every bound field back to null so the holder no longer refers to the row's views.
   */
  @Override public void unbind(T target) {
    target.ivImage = null;
    target.tvName = null;
    target.tvQuotaRange = null;
    target.tvSuccessRate = null;
    target.llContain = null;
    target.llContain2 = null;
    target.rl_item_youxuan = null;
  }
}
