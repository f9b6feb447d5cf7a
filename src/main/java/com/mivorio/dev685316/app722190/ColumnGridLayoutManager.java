package com.mivorio.dev685316.app722190;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

/**
 * Change number of columns based on column width, subject to given minimum
 */
public class ColumnGridLayoutManager extends GridLayoutManager 
{
	protected WeakReference<RecyclerView> recyclerRef = new WeakReference<RecyclerView>(null);
	protected final int minSpanCount;
	
	/**
	 * Returns a column count of at least min that best fits the current width; returns min when
	 * detached, before layout, or without adaptive columns.
	 */
	protected final int computeSpanCount(int min) 
	{
		RecyclerView recyclerView = recyclerRef.get();
		if (recyclerView != null) 
		{
			// A zero width means layout has not happened yet, so a one-shot listener recomputes
			// after the next layout pass.
			if (recyclerView.getWidth() == 0) 
			{ //RecyclerView width is 0 so can't do anything sensible
				// use add listener and recompute then
                recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ColumnSpanUpdater(recyclerView));
			} 
			else 
			{
				Context context = recyclerView.getContext();
				if (DisplayHelper.hasAdaptiveColumns(context)) 
				{
                    int width = recyclerView.getWidth();
                    // desired column width: reference width split into the minimum number of columns

                    int idealWidth = DisplayHelper.getIdealWidth(context);
                    
					// For example, an ideal width of 1200 with min 2 gives a target column width
					// of 600.
					int idealColumnWidth = idealWidth/min;
					int numColsOK = min;
					int error = Integer.MAX_VALUE;
					int previousError = Integer.MAX_VALUE;
					// try up to 9 column counts, stopping once the error starts growing
					for (int j = 0; j < 9; j++)
					{
						int numCols = min + j;
						// Width 1800 with target 600: 2 columns gives 300, 3 columns gives 0, so 3
						// is kept.
						int potentialError = Math.abs(width/numCols - idealColumnWidth);
						if (potentialError < error)
						{
							error = potentialError;
							numColsOK = numCols;
						}
						else if (potentialError > previousError)
						{
							break;
						}
						previousError = potentialError;
                    }
                    return numColsOK;
				}
            }
        }
        return min;
    }
	
	public ColumnGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
		minSpanCount = spanCount;
	}

	@Override
	public void onAttachedToWindow(RecyclerView view) {
		super.onAttachedToWindow(view);
		recyclerRef = new WeakReference<RecyclerView>(view);
		// The count given to the constructor stays the min, so a narrower width can lower the count again.
		setSpanCount(computeSpanCount(minSpanCount));
	}

	@Override
	public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
		super.onDetachedFromWindow(view, recycler);
		recyclerRef = new WeakReference<RecyclerView>(null);
	}

	protected final class ColumnSpanUpdater implements ViewTreeObserver.OnGlobalLayoutListener 
	{
        private RecyclerView recyclerView;

        public ColumnSpanUpdater(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @SuppressWarnings("deprecation")
        @Override
        public final void onGlobalLayout() 
        {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) 
            {
                // The listener removes itself first, so each zero-width pass triggers only one
                // recompute.
                recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } 
            else 
            {
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
			((GridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(computeSpanCount(minSpanCount));
		}
	}
}
