/* Stand-in for the StickyListHeaders library's list view (the library is not served here):
   a FrameLayout around a plain ListView. A row whose header id differs from the row before it
   is drawn below its section header, so list positions stay one-to-one with the adapter's rows
   (after the views added with addHeaderView). While the list is scrolled past those views, a
   copy of the top row's section header stays pinned at the top. */
package se.emilsjolander.stickylistheaders;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.database.DataSetObserver;

public class StickyListHeadersListView extends FrameLayout {

    private final ListView list;
    private final FrameLayout stickyHeader;
    private StickyListHeadersAdapter adapter;
    private AbsListView.OnScrollListener onScrollListener;

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new ListView(context);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        stickyHeader = new FrameLayout(context);
        stickyHeader.setVisibility(GONE);
        addView(stickyHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (onScrollListener != null) {
                    onScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                updateStickyHeader(firstVisibleItem);
                if (onScrollListener != null) {
                    onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
    }

    public void setAdapter(StickyListHeadersAdapter adapter) {
        this.adapter = adapter;
        stickyHeader.removeAllViews();
        stickyHeader.setVisibility(GONE);
        list.setAdapter(adapter == null ? null : new SectionedAdapter(adapter));
    }

    public void addHeaderView(View view) {
        list.addHeaderView(view);
    }

    public void setFastScrollEnabled(boolean enabled) {
        list.setFastScrollEnabled(enabled);
    }

    public void setSelection(int position) {
        list.setSelection(position);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        onScrollListener = listener;
    }

    public void setAreHeadersSticky(boolean sticky) {
    }

    private void updateStickyHeader(int firstVisibleItem) {
        int position = firstVisibleItem - list.getHeaderViewsCount();
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            stickyHeader.setVisibility(GONE);
            return;
        }
        View old = stickyHeader.getChildCount() > 0 ? stickyHeader.getChildAt(0) : null;
        View header = adapter.getHeaderView(position, old, stickyHeader);
        if (header != old) {
            stickyHeader.removeAllViews();
            detach(header);
            stickyHeader.addView(header);
        }
        stickyHeader.setVisibility(VISIBLE);
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** One list row: the section header (only on a section's first row) above the item's view. */
    private static class Row extends LinearLayout {
        View header;
        View item;

        Row(Context context) {
            super(context);
            setOrientation(VERTICAL);
        }

        void show(View newHeader, View newItem) {
            removeAllViews();
            if (newHeader != null) {
                header = newHeader;
                detach(newHeader);
                addView(newHeader);
            }
            item = newItem;
            detach(newItem);
            addView(newItem);
        }
    }

    /** Hands the caller's rows to the ListView, each wrapped in a Row. */
    private class SectionedAdapter extends BaseAdapter {
        private final StickyListHeadersAdapter inner;

        SectionedAdapter(StickyListHeadersAdapter inner) {
            this.inner = inner;
        }

        @Override
        public int getCount() {
            return inner.getCount();
        }

        @Override
        public Object getItem(int position) {
            return inner.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return inner.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return inner.hasStableIds();
        }

        @Override
        public int getViewTypeCount() {
            return inner.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return inner.getItemViewType(position);
        }

        @Override
        public boolean isEnabled(int position) {
            return inner.isEnabled(position);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return inner.areAllItemsEnabled();
        }

        // The ListView listens to the caller's adapter directly, so its notifyDataSetChanged
        // reaches the list.
        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            inner.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            inner.unregisterDataSetObserver(observer);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row = convertView instanceof Row ? (Row) convertView : new Row(parent.getContext());
            View item = inner.getView(position, row.item, parent);
            View header = null;
            if (position == 0 || inner.getHeaderId(position) != inner.getHeaderId(position - 1)) {
                header = inner.getHeaderView(position, row.header, parent);
            }
            row.show(header, item);
            return row;
        }
    }
}
