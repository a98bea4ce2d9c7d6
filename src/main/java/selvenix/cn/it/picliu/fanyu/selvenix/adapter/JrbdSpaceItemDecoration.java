/*
 * Sets per-item offsets for a RecyclerView, either the same padding on every side or even column
 * spacing worked out from the item's column. The column comes from the adapter position modulo
 * spanCount. The first row gets the top space only when the outer edge is included; otherwise only
 * rows after the first get it.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing for the ranking grid. With one argument every item gets that space on all sides; with
 * (spanCount, spacing, includeEdge) the columns are spaced evenly, with or without the outer edge.
 */
public class JrbdSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;

    public JrbdSpaceItemDecoration(int space) {
        this(0, space, false);
    }

    public JrbdSpaceItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // spanCount 0 from the one-argument constructor, or any count of 0 or below, selects
        // uniform spacing and skips the divisions below.
        if (spanCount <= 0) {
            outRect.set(spacing, spacing, spacing, spacing);
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        // Assumes items fill rows left to right, one cell each.
        int column = position % spanCount;
        if (includeEdge) {
            // Example with spanCount 3, spacing 30 and includeEdge: left is 30/20/10 and right is
            // 10/20/30 for columns 0/1/2. Every gap between cells and both outer edges come to 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // Example with spanCount 3 and spacing 30 without edges: left is 0/10/20 and right is
            // 20/10/0. Inner gaps stay 30, the outer edges are 0 and only rows after the first get
            // top space.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
