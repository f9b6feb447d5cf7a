/*
 * Gives every grid cell the same pixel margin on all four sides, read once from resources.
 */
package com.mivorio.dev685316.app722190;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces the cells of a grid by R.dimen.grid_spacing on every side.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public GridSpacingDecoration(Context context) {
        spacing = context.getResources().getDimensionPixelSize(R.dimen.grid_spacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbouring cells each add this margin, so the gap between two cells is twice the gap
        // at the grid's edge.
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
