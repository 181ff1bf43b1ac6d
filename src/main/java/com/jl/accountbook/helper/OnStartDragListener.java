package com.jl.accountbook.helper;

import android.support.v7.widget.RecyclerView;

/**
 * Asked by a list row's drag handle to start dragging that row.
 */
public interface OnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
