/*
 * Exercises sharing from a cell's context menu and the content provider behind it. The chooser
 * wraps an ACTION_SEND of the photo's provider URI, and reading that URI yields the asset's exact
 * bytes. An empty photo entry starts nothing. The provider answers type, name, size and stream
 * queries, and reports an unknown path as missing.
 */
package com.mivorio.dev685316.app722190;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.support.v7.app.AppCompatActivity;
import android.view.ContextMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * Asset path of the second photo, relative to the assets folder; photoBytes reads the same
     * file from the source tree to compare bytes.
     */
    private static final String ASSET = "Gallery119332/gallery_722190_685316_119332/photo_2.jpg";
    private static final Uri PHOTO_URI =
            Uri.parse("content://com.mivorio.dev685316.app722190.provider.FileAssetProvider/" + ASSET);

    private static byte[] photoBytes() throws Exception {
        return Files.readAllBytes(Paths.get("src/main/assets", ASSET));
    }

    @Test
    public void sharingTheSecondPhotoSendsItsProviderUri() throws Exception {
        Gallery119332 gallery = Launch.gallery();
        ContextMenu menu = Launch.contextMenu(gallery, 1);
        // Position 1 builds two items: item id 1 first, then Share.
        assertEquals(2, menu.size());
        assertEquals(1, menu.getItem(0).getItemId());
        assertEquals("Share", menu.getItem(1).getTitle());

        // Group 3 picks the share item; group 1 is the wallpaper item.
        Launch.pick(gallery, 1, 3);

        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(PHOTO_URI, uri);
        // Opening the URI goes through the provider, so matching bytes show that it serves the
        // asset itself.
        try (InputStream in = gallery.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(photoBytes(), in.readAllBytes());
        }
    }

    @Test
    public void anEmptyPhotoEntryIsNeitherSharedNorSaved() throws Exception {
        // With storage granted, the save item gets past the permission check, so the empty entry
        // is what gets tested.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Gallery119332 gallery = Launch.gallery();
        Resources resources = gallery.getResources();
        // AppCompatActivity.getResources returns this field when it is set, so the wrapper below
        // replaces the activity's resources.
        Field field = AppCompatActivity.class.getDeclaredField("mResources");
        field.setAccessible(true);
        // the second photo's entry is empty, as a string read from resources, not the literal ""
        field.set(gallery, new Resources(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration()) {
            @Override
            public String[] getStringArray(int id) {
                // The wrapper reads through the original Resources and changes only the
                // photo_files array.
                String[] files = resources.getStringArray(id);
                if (id == R.array.Gallery119332_photo_files) {
                    files[1] = new String();
                }
                return files;
            }
        });

        Launch.pick(gallery, 1, 3);
        Launch.pick(gallery, 1, 1);
        // Neither item may start any activity.
        assertNull(shadowOf(gallery).getNextStartedActivity());
    }

    @Test
    public void providerDescribesServesAndRefusesAssets() throws Exception {
        Launch.gallery();
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        assertEquals("image/jpeg", resolver.getType(PHOTO_URI));
        try (Cursor cursor = resolver.query(PHOTO_URI, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            // The display name is the last path segment, and the size is the asset's length in
            // bytes.
            assertEquals("photo_2.jpg", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(photoBytes().length, cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
        }
        try (InputStream in = resolver.openTypedAssetFileDescriptor(PHOTO_URI, "image/*", null).createInputStream()) {
            assertArrayEquals(photoBytes(), in.readAllBytes());
        }

        Uri missing = Uri.parse("content://com.mivorio.dev685316.app722190.provider.FileAssetProvider/none.jpg");
        try (Cursor cursor = resolver.query(missing, null, null, null, null)) {
            // For a path with no asset the query still returns a cursor, but one without a size
            // column.
            assertEquals(-1, cursor.getColumnIndex(OpenableColumns.SIZE));
        }
        try {
            resolver.openInputStream(missing);
            fail();
        } catch (FileNotFoundException e) {
            // The missing path surfaces as a FileNotFoundException naming the URI.
            assertEquals("Unable to open file: " + missing, e.getMessage());
        }
    }
}
