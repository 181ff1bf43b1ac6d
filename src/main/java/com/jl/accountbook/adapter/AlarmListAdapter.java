/*
 * Shows a list of JTimer alarms in which an entry whose id is -1 renders as an "add alarm" row and
 * every other entry renders its timer text with a swipe-to-reveal delete button. getView inflates
 * one of two layouts by view type, caches that layout's views in a ViewHolder on the view's tag,
 * and rebinds click listeners on every call. Clicks go to the OnClickLister given to
 * setOnClickLister, which has to be set before any row is clicked.
 */
package com.jl.accountbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.accountbook.R;
import com.jl.accountbook.db.JTimer;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

public class AlarmListAdapter extends BaseAdapter {
    Context context;
    List<JTimer> jTimers;
    OnClickLister onClickLister;

    public AlarmListAdapter(Context context, List<JTimer> jTimers) {
        this.context = context;
        this.jTimers = jTimers;
    }

    /**
     * Returns -1 for the placeholder entry (id -1L) and 0 for a real alarm; getView compares
     * against -1 both to pick the layout and to choose what to bind.
     */
    @Override
    public int getItemViewType(int position) {
        if (getItem(position).id == -1L) {
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * Two types keep add rows and alarm rows in separate recycling pools, so a convertView's
     * holder always matches the layout it was built from.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getCount() {
        return jTimers.size();
    }

    @Override
    public JTimer getItem(int position) {
        return jTimers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Only a fresh view is inflated; a recycled one already carries a holder whose fields
        // match its type.
        if (null == convertView) {
            // 添加按钮
            if (getItemViewType(position) == -1) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_add_alarm, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.rlContent = (LinearLayout) convertView.findViewById(R.id.rlContent);
                convertView.setTag(viewHolder);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_alarm, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
                viewHolder.btDel = (Button) convertView.findViewById(R.id.btDel);
                viewHolder.swipeMenuLayout = (SwipeMenuLayout) convertView.findViewById(R.id.swipeMenuLayout);
                convertView.setTag(viewHolder);
            }
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Listeners are set on every bind rather than once at inflation, because a recycled row
        // may now stand for a different position.
        if (getItemViewType(position) == -1) {
            viewHolder.rlContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickLister.onAddClick();
                }
            });
        } else {
            viewHolder.tvTime.setText(getItem(position).timer);
            // The anonymous listener can only capture a final reference, so the holder is copied
            // into one.
            final ViewHolder finalViewHolder = viewHolder;
            viewHolder.btDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the swiped-open menu first, then hands the position to the listener,
                    // which is left to remove the item from the list.
                    finalViewHolder.swipeMenuLayout.quickClose();
                    onClickLister.onDelClick(position);
                }
            });
        }
        return convertView;
    }

    /**
     * Holds the views of either layout: only rlContent is filled for add rows, and only tvTime,
     * btDel and swipeMenuLayout for alarm rows.
     */
    class ViewHolder {
        LinearLayout rlContent;
        TextView tvTime;
        Button btDel;
        SwipeMenuLayout swipeMenuLayout;
    }

    public void setOnClickLister(OnClickLister onClickLister) {
        this.onClickLister = onClickLister;
    }

    public interface OnClickLister {
        void onDelClick(int position);

        void onAddClick();
    }
}
