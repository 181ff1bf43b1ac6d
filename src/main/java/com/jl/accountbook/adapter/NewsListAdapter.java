/*
 * Lists news items in two row styles, chosen by whether an item has a picture URL. getItemViewType
 * picks the style. getView inflates the matching layout and holder when no view is recycled, or
 * reads the holder from the tag, then fills title and time, plus the brief and image for picture
 * rows. update replaces the whole contents of the list and asks the list to redraw.
 */
package com.jl.accountbook.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jarhead.common.commonutils.ImageLoader;
import com.jl.accountbook.R;
import com.jl.accountbook.base.SinaNewsBean;
import com.jl.accountbook.utils.StringUtils;

import java.util.List;

public class NewsListAdapter extends BaseAdapter {
    Context context;
    List<SinaNewsBean> newsBeens;

    private static final int NEWS_PIC = 0;
    private static final int NEWS_NO_PIC = 1;

    public NewsListAdapter(Context context, List<SinaNewsBean> newsBeens) {
        this.context = context;
        this.newsBeens = newsBeens;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        if (null == newsBeens)
            return 0;
        return newsBeens.size();
    }

    @Override
    public SinaNewsBean getItem(int position) {
        return newsBeens.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns (two), so the list only
        // hands back a recycled view of the same type and the tag cast in getView matches.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        SinaNewsBean newsBean = getItem(position);
        // An empty or null p_url gives a text-only row; any non-empty URL gives a picture row.
        if (TextUtils.isEmpty(newsBean.p_url)) {
            return NEWS_NO_PIC;
        } else {
            return NEWS_PIC;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SinaNewsBean newsBean = getItem(position);

        // The type is worked out again here and decides both which layout is inflated and which
        // holder the tag is cast to.
        int type = getItemViewType(position);

        WithPicViewHolder withPicViewHolder = null;
        NoPicViewHolder noPicViewHolder = null;

        if (null == convertView) {
            if (type == NEWS_PIC) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_news_withpic, parent, false);
                withPicViewHolder = new WithPicViewHolder(convertView);
                convertView.setTag(withPicViewHolder);
            } else if (type == NEWS_NO_PIC) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_news_nopic, parent, false);
                noPicViewHolder = new NoPicViewHolder(convertView);
                convertView.setTag(noPicViewHolder);

            }
        } else {
            if (type == NEWS_PIC) {
                withPicViewHolder = (WithPicViewHolder) convertView.getTag();
            } else {
                if (type == NEWS_NO_PIC) {
                    noPicViewHolder = (NoPicViewHolder) convertView.getTag();
                }
            }
        }

        if (type == NEWS_PIC) {
            withPicViewHolder.tvBrief.setText(newsBean.brief);
            withPicViewHolder.tvNewsTitle.setText(newsBean.title);
            withPicViewHolder.tvTime.setText(StringUtils.formData(newsBean.createdatetime));
            // ImageLoader loads the picture from p_url into the row's image view.
            ImageLoader.loadImage(context, newsBean.p_url, withPicViewHolder.ivImage);
        } else if (type == NEWS_NO_PIC) {
            noPicViewHolder.tvNewsTitle.setText(newsBean.title);
            noPicViewHolder.tvTime.setText(StringUtils.formData(newsBean.createdatetime));
        }

        return convertView;
    }

    /**
     * The list given to the constructor must be non-null and modifiable. Passing that same list in
     * empties it, because clear runs before addAll.
     */
    public void update(List<SinaNewsBean> sinaNewsBeens) {
        newsBeens.clear();
        newsBeens.addAll(sinaNewsBeens);
        notifyDataSetChanged();
    }

    // Fields are filled by the generated ViewBinder of this holder
    class WithPicViewHolder {
        ImageView ivImage;
        TextView tvTime;
        TextView tvBrief;
        TextView tvNewsTitle;

        public WithPicViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    // Fields are filled by the generated ViewBinder of this holder
    class NoPicViewHolder {
        TextView tvTime;
        TextView tvNewsTitle;

        public NoPicViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
