/*
 * Backs a reorderable list of bill categories, plus "add" rows for entries whose bindex is -1.
 * getItemViewType maps those entries to type -1, and onCreateViewHolder turns that type into an
 * add row and every other type into a category row. A touch-down on a row's handle asks the drag
 * listener to start a drag. The ItemTouchHelperAdapter methods onItemMove and onItemDismiss change
 * the shared list in place and notify the view. Taps go to the delete and item-click listeners,
 * which must be set first.
 */
package com.jl.accountbook.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.jl.accountbook.R;
import com.jl.accountbook.db.BillList;
import com.jl.accountbook.helper.ItemTouchHelperAdapter;
import com.jl.accountbook.helper.ItemTouchHelperViewHolder;
import com.jl.accountbook.helper.OnStartDragListener;
import com.jl.accountbook.utils.TypefaceHelper;

import java.util.Collections;
import java.util.List;

public class RecyclerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter {

    private Context context;

    /**
     * The same list the caller passes in and getmItems returns, so moves and removals here change
     * it directly.
     */
    private List<BillList> mItems;
    /**
     * Set to true by any onItemMove and never cleared in this class, so a caller can tell whether
     * the order was changed.
     */
    boolean isChange = false;
    private final OnStartDragListener mDragStartListener;

    public RecyclerListAdapter(Context context, OnStartDragListener dragListener, List<BillList> mItems) {
        mDragStartListener = dragListener;
        this.context = context;
        this.mItems = mItems;
    }

    public boolean isChange() {
        return isChange;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type -1 comes from getItemViewType for entries with bindex -1 and gets the plain add
        // layout.
        if (viewType == -1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_add, parent, false);
            return new AddItemViewHolder(view);
        }

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_type_setting, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        if (mItems.get(position).bindex == -1) {
            return -1;
        }

        return 0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

            itemViewHolder.tvType.setText(mItems.get(position).bname);
            itemViewHolder.tvIcon.setTypeface(TypefaceHelper.get(context));
            itemViewHolder.tvIcon.setText(mItems.get(position).biconname);
            // isdelete false gives a category with a drag handle and a delete icon. isdelete true
            // hides the handle with INVISIBLE, which keeps its space, and shows the add icon.
            if (!mItems.get(position).isdelete) {
                itemViewHolder.ivFrag.setVisibility(View.VISIBLE);
                itemViewHolder.ivDel.setImageResource(R.mipmap.delete);
                // Start a drag whenever the handle view it touched
                itemViewHolder.ivFrag.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (MotionEventCompat.getActionMasked(event) ==
                                MotionEvent.ACTION_DOWN) {
                            mDragStartListener.onStartDrag(holder);
                        }
                        // Returning false leaves the touch unconsumed, so other touch handling
                        // still receives it.
                        return false;
                    }
                });
            } else {
                itemViewHolder.ivFrag.setVisibility(View.INVISIBLE);
                itemViewHolder.ivDel.setImageResource(R.mipmap.ic_add);
            }
            // onDelListener must be set before the icon is tapped; it receives the position
            // the row has when tapped (a drag moves rows without rebinding them).
            itemViewHolder.ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while adapter
                    // updates are pending.
                    onDelListener.onDel(holder.getAdapterPosition());

                }
            });
        } else {
            // Add rows only forward a tap on the whole row to onItemClickListener, which must
            // already be set.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(holder.getAdapterPosition());

                }
            });

        }
    }

    @Override
    public void onItemDismiss(int position) {
        // Removing shifts every later entry down one position, and notifyItemRemoved lets the view
        // animate to match.
        mItems.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Collections.swap exchanges only the two given positions; a move from 2 to 3 swaps those
        // two entries.
        Collections.swap(mItems, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        isChange = true;
        // Returning true reports the move as accepted.
        return true;
    }

    public List<BillList> getmItems() {
        return mItems;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder
            implements ItemTouchHelperViewHolder {
        public final TextView tvType;
        public final TextView tvIcon;
        public final ImageButton ivFrag;
        public final ImageView ivDel;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvType = (TextView) itemView.findViewById(R.id.tvType);
            tvIcon = (TextView) itemView.findViewById(R.id.tvIcon);
            ivFrag = (ImageButton) itemView.findViewById(R.id.ivFrag);
            ivDel = (ImageView) itemView.findViewById(R.id.ivDel);
        }

        @Override
        public void onItemSelected() {
            // Highlights the row while it is being dragged; onItemClear removes the highlight
            // again.
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public static class AddItemViewHolder extends RecyclerView.ViewHolder {
        public AddItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnDelListener {
        void onDel(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnDelListener(OnDelListener onDelListener) {
        this.onDelListener = onDelListener;
    }

    /**
     * Both listeners start null and are set only through the setters above.
     */
    OnItemClickListener onItemClickListener;
    OnDelListener onDelListener;

}
