/*
 * Wraps another RecyclerView adapter so that a list of header views takes positions 0 to n-1 and
 * the inner adapter's rows follow, shifted by n. An observer registered in the constructor
 * re-announces every inner change at the shifted position. getItemViewType, onCreateViewHolder and
 * onBindViewHolder split each request by comparing the position or view type with the header
 * count. Each header is placed in a fresh FrameLayout holder. onAttachedToRecyclerView changes the
 * span lookup only when a GridLayoutManager is already set on the list at attach time.
 */
package com.obribex.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an adapter and puts header views above its rows. The inner adapter's changes are passed
 * on, shifted by the header count, so callers may keep notifying the inner adapter. Under a
 * GridLayoutManager a header spans the whole row. Rows are bound through the inner adapter, so a
 * row holder's adapter position counts the headers.
 */
public class DecorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Header view types count down from here, out of the way of the inner adapter's types. */
    private static final int HEADER_TYPE = Integer.MIN_VALUE;

    /**
     * Kept raw so onBindViewHolder can hand it any holder without a cast to the inner adapter's
     * holder type.
     */
    @SuppressWarnings("rawtypes")
    private final RecyclerView.Adapter inner;
    /**
     * List index equals adapter position: header i is shown at position i.
     */
    private final List<View> headers = new ArrayList<>();

    public DecorAdapter(@NonNull RecyclerView.Adapter<?> inner) {
        this.inner = inner;
        // The observer reads getHeaderCount at each event, so the offsets also hold for headers
        // added later.
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // Example: with 2 headers, an inner change at position 3 is announced at position
                // 5.
                notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getHeaderCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getHeaderCount(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // Moves are announced one row at a time. Example: with 1 header, moving 2 rows
                // from 0 to 4 becomes the moves 1 to 5 and 2 to 6.
                for (int i = 0; i < itemCount; i++) {
                    notifyItemMoved(fromPosition + getHeaderCount() + i, toPosition + getHeaderCount() + i);
                }
            }
        });
    }

    public void addHeaderView(@NonNull View header) {
        headers.add(header);
        // The new header goes at the end of the header block, ahead of every inner row, so all
        // rows shift down by one.
        notifyItemInserted(headers.size() - 1);
    }

    public int getHeaderCount() {
        return headers.size();
    }

    @Override
    public int getItemCount() {
        return headers.size() + inner.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Header types are HEADER_TYPE plus the index, so header 0 is Integer.MIN_VALUE and header
        // 1 is one above it. Rows keep the inner type, which is looked up at the unshifted
        // position.
        if (position < headers.size()) {
            return HEADER_TYPE + position;
        }
        return inner.getItemViewType(position - headers.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Undoes the header offset. A non-negative inner type wraps around in int arithmetic to a
        // negative index (type 0 gives Integer.MIN_VALUE), so the range check sends it to the
        // inner adapter.
        int index = viewType - HEADER_TYPE;
        if (index >= 0 && index < headers.size()) {
            View header = headers.get(index);
            // A view can have only one parent, and addView throws if it already has one. When a
            // holder is created again, the header is first taken out of its old frame.
            if (header.getParent() instanceof ViewGroup) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            FrameLayout frame = new FrameLayout(parent.getContext());
            // The frame fills the list width and takes the header's own height.
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            frame.addView(header);
            // ViewHolder is abstract, so an empty anonymous subclass is needed.
            return new RecyclerView.ViewHolder(frame) {
            };
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header holders need no binding because their content is the header view itself.
        if (position >= headers.size()) {
            inner.onBindViewHolder(holder, position - headers.size());
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            // The previous lookup is still asked for rows, at the unshifted position. Example:
            // with span count 3 and 1 header, position 0 spans 3, and position 4 asks the old
            // lookup about position 3.
            final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (position < headers.size()) {
                        return grid.getSpanCount();
                    }
                    return old.getSpanSize(position - headers.size());
                }
            });
        }
    }
}
