package com.mivorio.dev685316.app722190;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ColumnGridLayoutManagerTest {
    /**
     * One manager, with a minimum of 2 columns, is reused across all three layouts.
     */
    private final ColumnGridLayoutManager manager = new ColumnGridLayoutManager(RuntimeEnvironment.getApplication(), 2);

    /** Moves the manager to a new RecyclerView in a new activity, and lays it out. */
    private int columnsOnceLaidOut() {
        if (manager.recyclerRef.get() != null) {
            // A layout manager may belong to only one RecyclerView, so it is detached from the
            // previous one first.
            manager.recyclerRef.get().setLayoutManager(null);
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recycler = new RecyclerView(activity);
        recycler.setLayoutManager(manager);
        activity.setContentView(recycler);
        // before layout the width is 0 and the minimum stands
        assertEquals(2, manager.getSpanCount());
        // Layout runs on the main looper; idling it gives the manager its width.
        shadowOf(Looper.getMainLooper()).idle();
        return manager.getSpanCount();
    }

    @Test
    public void columnsFitTheWidthAfterLayout() {
        // 320 wide against an ideal column of 320 / 2
        assertEquals(2, columnsOnceLaidOut());
        // 470 wide: 3 columns of 156 are nearest to 160
        RuntimeEnvironment.setQualifiers("+land");
        assertEquals(3, columnsOnceLaidOut());
        // narrower again: the count falls back to what fits
        RuntimeEnvironment.setQualifiers("+port");
        assertEquals(2, columnsOnceLaidOut());
    }
}
