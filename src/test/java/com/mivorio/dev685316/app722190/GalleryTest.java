/*
 * Checks the gallery grid after a launcher-style start: the action bar, the item count, the column
 * fit, the cell size and its decoration. It checks that each cell's thumbnail is decoded scaled
 * down and in the right colour. It also checks how ThumbnailCache and ThumbnailTask handle a cache
 * hit and a view that was rebound to another asset.
 */
package com.mivorio.dev685316.app722190;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {
    /**
     * Asset folder of the gallery's files, with a trailing slash so that file names append
     * directly; it matches the prefix that Gallery119332_Content builds.
     */
    private static final String FOLDER = "Gallery119332/gallery_722190_685316_119332/";

    @Test
    public void launcherOpensTheGrid() throws Exception {
        Gallery119332 gallery = Launch.gallery();
        ActionBar actionBar = gallery.getSupportActionBar();
        assertEquals("Gallery", actionBar.getTitle());
        // The grid is the top screen, so no Up arrow is shown.
        assertEquals(0, actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);

        RecyclerView recycler = gallery.findViewById(R.id.recycler);
        assertEquals(gallery.getResources().getStringArray(R.array.Gallery119332_photo_index_files).length,
                recycler.getAdapter().getItemCount());
        // 320 pixels wide: a third of the shorter side is 106, so 4 columns of 80
        assertEquals(4, ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount());
        ViewGroup.LayoutParams cell = Launch.cell(gallery, 0).findViewById(R.id.thumbnail).getLayoutParams();
        assertEquals(80, cell.width);
        assertEquals(80, cell.height);
        assertTrue(recycler.getItemDecorationAt(0) instanceof GridSpacingDecoration);
        // The contentAdLayout container ends up with exactly one child view.
        assertEquals(1, ((LinearLayout) gallery.findViewById(R.id.contentAdLayout)).getChildCount());
    }

    @Test
    public void everyCellShowsItsThumbnailScaledDown() throws Exception {
        Gallery119332 gallery = Launch.gallery();
        for (int position = 0; position < Launch.COLOURS.length; position++) {
            ImageView thumbnail = Launch.cell(gallery, position).findViewById(R.id.thumbnail);
            BitmapDrawable drawable = (BitmapDrawable) thumbnail.getDrawable();
            // a 160 pixel thumbnail for an 80 pixel cell is decoded at half size
            assertEquals(80, drawable.getBitmap().getWidth());
            // Launch.COLOURS follows array order, so position n must show colour n.
            Launch.assertColour(Launch.COLOURS[position], drawable.getBitmap());
        }
    }

    @Test
    public void aSecondBindIsServedFromTheCache() throws Exception {
        Gallery119332 gallery = Launch.gallery();
        RecyclerView recycler = gallery.findViewById(R.id.recycler);
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(1);
        ImageView thumbnail = holder.itemView.findViewById(R.id.thumbnail);
        BitmapDrawable decoded = (BitmapDrawable) thumbnail.getDrawable();
        // Clearing the drawable ensures that any image seen afterwards came from this bind.
        thumbnail.setImageDrawable(null);

        recycler.getAdapter().onBindViewHolder(holder, 1);

        // assertSame proves the cached object was reused rather than decoded again.
        assertSame(decoded, thumbnail.getDrawable());
        // Only ThumbnailTask reads the tag, so a bind served from the cache has no need of it.
        assertNull(thumbnail.getTag());
    }

    @Test
    public void aTaskLeavesAViewReboundToAnotherAssetAlone() throws Exception {
        Gallery119332 gallery = Launch.gallery();
        ImageView view = new ImageView(gallery);
        view.setLayoutParams(new ViewGroup.LayoutParams(80, 80));
        // The view is tagged for thumb_2 while the task below decodes thumb_1, as happens after a
        // recycled cell is rebound.
        view.setTag(FOLDER + "thumb_2.jpg");

        new ThumbnailTask(view, FOLDER + "thumb_1.jpg").execute();
        Launch.finishTasks();

        // onPostExecute compares the tag with its path, so the mismatch leaves the view blank.
        assertNull(view.getDrawable());
        // the result is still cached for the next bind
        ThumbnailTask unused = new ThumbnailTask(view, FOLDER + "thumb_1.jpg");
        assertNotNull(ThumbnailCache.getInstance(gallery).getThumbnail(FOLDER + "thumb_1.jpg", unused));
        // PENDING shows that the hit returned without executing the task; a miss would have
        // started it.
        assertEquals(AsyncTask.Status.PENDING, unused.getStatus());
    }
}
