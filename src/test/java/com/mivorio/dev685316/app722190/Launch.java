package com.mivorio.dev685316.app722190;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.FutureTask;

/** Starts the app as Android does, and waits for its background tasks. */
final class Launch {
    /** The colour of each placeholder photo and its thumbnail, in the order of the arrays. */
    static final int[] COLOURS = {0xD32F2F, 0x388E3C, 0x1976D2, 0xF57C00, 0x7B1FA2};

    static Gallery119332 gallery() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher activity is read from the manifest, and the cast below expects it to be the
        // gallery.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity from create through to visible, which includes its first
        // layout.
        Gallery119332 gallery = (Gallery119332) Robolectric.buildActivity(launcher, intent).setup().get();
        // Finishes the thumbnail tasks that the first bind started, so callers see the thumbnails
        // set.
        finishTasks();
        return gallery;
    }

    /** Runs the queued AsyncTasks to their end, then hands their results to the main thread. */
    static void finishTasks() throws Exception {
        // SERIAL_EXECUTOR runs tasks one at a time in order. Once this empty task is done, every
        // task queued before it has run.
        FutureTask<Void> last = new FutureTask<Void>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(last);
        last.get();
        // Results reach onPostExecute through the main looper, so it is idled too.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View cell(Gallery119332 gallery, int position) {
        RecyclerView recycler = gallery.findViewById(R.id.recycler);
        // Null for a position that is not laid out, so this throws there.
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The context menu that a long press on a cell builds. */
    static ContextMenu contextMenu(Gallery119332 gallery, int position) {
        ContextMenuBuilder menu = new ContextMenuBuilder(gallery);
        cell(gallery, position).createContextMenu(menu);
        return menu;
    }

    /** Picks the item of that group in a cell's context menu, as a person would. */
    static void pick(Gallery119332 gallery, int position, int group) {
        ContextMenu menu = contextMenu(gallery, position);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // Only the first item of the group is picked.
            if (item.getGroupId() == group) {
                gallery.onContextItemSelected(item);
                return;
            }
        }
        throw new AssertionError("no item of group " + group);
    }

    /** Asserts the bitmap's centre is the colour, within what JPEG changes. */
    static void assertColour(int rgb, android.graphics.Bitmap bitmap) {
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        // Checks blue, green and red in turn; alpha is not compared.
        for (int shift = 0; shift <= 16; shift += 8) {
            // A tolerance of 6 per channel absorbs JPEG rounding.
            assertEquals((rgb >> shift) & 0xFF, (pixel >> shift) & 0xFF, 6);
        }
    }
}
