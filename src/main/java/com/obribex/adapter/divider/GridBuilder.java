/*
 * Builds an ItemDecoration that gives each grid cell its offsets. The setters only store the dp
 * gap and the edge flag. build() converts the gap to pixels once, using the display density, and
 * captures both values, so setter calls after build() do not change a decoration that already
 * exists. Layouts other than GridLayoutManager get no offsets.
 */
package com.obribex.adapter.divider;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Builds the spacing of a grid list: an even gap of the given dp between cells, and at the
 * left, right and bottom edges too when includeEdge is set. A row that spans the whole grid (a
 * header) gets no gap.
 */
public class GridBuilder {
    private final Context context;
    private float space;
    private boolean includeEdge;

    public GridBuilder(@NonNull Context context) {
        this.context = context;
    }

    /** The gap in dp. */
    public GridBuilder setSpace(float space) {
        this.space = space;
        return this;
    }

    public GridBuilder setIncludeEdge(boolean includeEdge) {
        this.includeEdge = includeEdge;
        return this;
    }

    public RecyclerView.ItemDecoration build() {
        // Example: 8 dp at density 2.75 gives 22 px.
        final int gap = Math.round(space * context.getResources().getDisplayMetrics().density);
        final boolean edge = includeEdge;
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                if (!(parent.getLayoutManager() instanceof GridLayoutManager)) {
                    return;
                }
                int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
                GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                // A full-width item keeps an all-zero rect.
                if (lp.getSpanSize() >= spanCount) {
                    return;
                }
                // Shares come from the span index, so every cell gets the same left-plus-right
                // total. With edge, gap 30 and 3 columns, left/right are 30/10, 20/20 and 10/30.
                // Without edge they are 0/20, 10/10 and 20/0. Neighbours add up to 30 either way.
                // Integer division can make shares differ by a pixel.
                int column = lp.getSpanIndex();
                if (edge) {
                    outRect.left = gap - column * gap / spanCount;
                    outRect.right = (column + 1) * gap / spanCount;
                    outRect.bottom = gap;
                } else {
                    outRect.left = column * gap / spanCount;
                    outRect.right = gap - (column + 1) * gap / spanCount;
                    outRect.bottom = gap;
                }
            }
        };
    }
}
