package com.jl.accountbook.helper;

/**
 * An adapter whose rows can be moved by dragging and removed by swiping.
 */
public interface ItemTouchHelperAdapter {

    /**
     * A dragged row crossed another one; returns true if the move was made.
     */
    boolean onItemMove(int fromPosition, int toPosition);

    /**
     * A row was swiped away.
     */
    void onItemDismiss(int position);
}
