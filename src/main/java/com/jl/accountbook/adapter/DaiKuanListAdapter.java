/*
 * Lists HotChannel entries, each row showing a logo, name, quota range, success rate and tag
 * labels built at bind time from a comma-separated string. getView reuses rows through
 * BaseViewHolder, whose fields ButterKnife fills, and reports row clicks by position to the
 * OnClickLister set with setOnClickLister.
 */
package com.jl.accountbook.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jarhead.common.commonutils.DensityUtil;
import com.jarhead.common.commonutils.ImageLoader;
import com.jl.accountbook.R;
import com.jl.accountbook.fragment.DaiKuanFragment;

import java.util.List;

public class DaiKuanListAdapter extends BaseAdapter {
    private Context context;
    private List<DaiKuanFragment.HotChannel> channels;

    OnClickLister onClickLister;

    public DaiKuanListAdapter(Context context, List<DaiKuanFragment.HotChannel> channels) {
        this.context = context;
        this.channels = channels;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public DaiKuanFragment.HotChannel getItem(int i) {
        return channels.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final DaiKuanFragment.HotChannel hotChannel = getItem(i);
        BaseViewHolder baseViewHolder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_youxuan, viewGroup, false);
            baseViewHolder = new BaseViewHolder(view);
            view.setTag(baseViewHolder);
        } else {
            baseViewHolder = (BaseViewHolder) view.getTag();
        }

        // ImageLoader loads the logo into the reused ImageView.
        ImageLoader.loadImage(context, hotChannel.logo, baseViewHolder.ivImage);
        baseViewHolder.tvName.setText(hotChannel.name);
        baseViewHolder.tvQuotaRange.setText(hotChannel.quotaRange);
        baseViewHolder.tvSuccessRate.setText(hotChannel.successRate);

        // A recycled row still holds the labels of the item it showed before, so both containers
        // are emptied and the second line is hidden before new labels are added.
        baseViewHolder.llContain.removeAllViews();
        baseViewHolder.llContain2.removeAllViews();
        baseViewHolder.llContain2.setVisibility(View.GONE);
        baseViewHolder.rl_item_youxuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickLister.onClick(i);
            }
        });

        // Null or empty tags leave both containers empty.
        if (!TextUtils.isEmpty(hotChannel.tags)) {
            // e.g. "a,b,c,d,e" yields five labels: a, b and c in llContain, d and e in llContain2.
            String[] arrays = hotChannel.tags.split(",");
            if (arrays != null && arrays.length > 0) {
                for (int j = 0; j < arrays.length; j++) {
                    String str = arrays[j];
                    TextView label = new TextView(context);
                    label.setText(str);
                    label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                    label.setBackground(ContextCompat.getDrawable(context, R.drawable.label_drawable));
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // dip2px converts dp to pixels; the 3dp value is both the horizontal margin
                    // and the label's top and bottom padding, while left and right padding is 5dp.
                    int marginPx = DensityUtil.dip2px(context, 3f);
                    layoutParams.setMargins(marginPx, 0, marginPx, 0);
                    label.setLayoutParams(layoutParams);
                    int paddingPx = DensityUtil.dip2px(context, 5f);
                    label.setPadding(paddingPx, marginPx, paddingPx, marginPx);
                    label.setSingleLine();
                    // 前三个标签放第一行，其余放第二行
                    if (j < 3) {
                        baseViewHolder.llContain.addView(label);
                    } else {
                        // The second line becomes visible only once a fourth label exists.
                        baseViewHolder.llContain2.setVisibility(View.VISIBLE);
                        baseViewHolder.llContain2.addView(label);
                    }
                }
            }
        }
        return view;
    }

    class BaseViewHolder {
        RelativeLayout rl_item_youxuan;
        ImageView ivImage;
        TextView tvName;
        TextView tvQuotaRange;
        TextView tvSuccessRate;
        LinearLayout llContain;
        LinearLayout llContain2;

        /**
         * ButterKnife.bind fills this holder's fields from view through the holder's ViewBinder.
         */
        public BaseViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setOnClickLister(OnClickLister onClickLister) {
        this.onClickLister = onClickLister;
    }

    public interface OnClickLister {
        void onClick(int position);
    }
}
