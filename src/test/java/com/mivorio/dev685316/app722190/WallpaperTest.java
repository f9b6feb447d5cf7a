/*
 * Covers the wallpaper item of a cell's context menu. With storage permission it copies the photo
 * into the public Pictures folder, tells the media scanner, and offers a Set as chooser. Without
 * permission it asks first, with a rationale dialog when one is due. With activity checks on, it
 * sets the wallpaper directly and toasts once, or hands off to an ACTION_SET_WALLPAPER app. A
 * device that may not set wallpapers offers only sharing.
 */
package com.mivorio.dev685316.app722190;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    /**
     * Reads the source asset of photo number n, counted from 1, so position 0 maps to photo_1.
     */
    private static byte[] photoBytes(int number) throws Exception {
        return Files.readAllBytes(Paths.get("src/main/assets/Gallery119332/gallery_722190_685316_119332/photo_" + number + ".jpg"));
    }

    private final Application application = RuntimeEnvironment.getApplication();

    /**
     * Where a saved copy should land: a subfolder of the public Pictures directory.
     */
    private static File savedCopy(String name) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Mini Wallpaper/" + name);
    }

    @Test
    public void grantedWallpaperIsSavedAndOfferedToSetAs() throws Exception {
        shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Gallery119332 gallery = Launch.gallery();

        // Group 1 is the wallpaper item, and position 0 is the first photo.
        Launch.pick(gallery, 0, 1);

        assertArrayEquals(photoBytes(1), Files.readAllBytes(savedCopy("wallpaper.jpg").toPath()));
        // The first broadcast asks the media scanner to index the new file.
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, shadowOf(application).getBroadcastIntents().get(0).getAction());
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals("Set as", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        // The attached data is a MediaStore image row, so its trailing numeric id is dropped
        // before comparing it with the images collection URI.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString(), attach.getData().toString().replaceAll("/\\d+$", ""));

        // A second save finds wallpaper.jpg already taken and must not overwrite it; its copy
        // appears as wallpaper1.jpg.
        Launch.pick(gallery, 0, 1);
        assertTrue(savedCopy("wallpaper1.jpg").exists());
    }

    @Test
    public void withoutPermissionItIsAskedForFirst() throws Exception {
        Gallery119332 gallery = Launch.gallery();
        Launch.pick(gallery, 0, 1);
        ShadowActivity.PermissionsRequest request = shadowOf(gallery).getLastRequestedPermission();
        // Request code 2 lets onRequestPermissionsResult recognise the answer to the storage
        // request.
        assertEquals(2, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);

        // denied: nothing is saved
        gallery.onRequestPermissionsResult(2, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(savedCopy("wallpaper.jpg").exists());

        // once a rationale is due, the dialog explains first and its positive button asks
        shadowOf(application.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        // Position 1 this time, so the later save shows which photo the pending request
        // remembered.
        Launch.pick(gallery, 1, 1);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(gallery.getString(R.string.file_save_permission_request),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button dismisses the dialog and issues the request again with the same
        // code.
        assertFalse(dialog.isShowing());
        assertEquals(2, shadowOf(gallery).getLastRequestedPermission().requestCode);

        // granted: the photo of the pressed position is saved
        gallery.onRequestPermissionsResult(2, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // Position 1 is photo_2, which proves that the position pressed before the grant is still
        // the one used.
        assertArrayEquals(photoBytes(2), Files.readAllBytes(savedCopy("wallpaper.jpg").toPath()));
    }

    @Test
    public void withoutSetAsTheWallpaperIsSetDirectlyAndToastedOnce() throws Exception {
        shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With activity checks on, starting an intent that no installed activity answers throws.
        shadowOf(application).checkActivities(true);
        Gallery119332 gallery = Launch.gallery();

        // a change this app did not ask for stays silent
        application.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());

        Launch.pick(gallery, 0, 1);
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(application);
        // The shadow WallpaperManager holds the bitmap that was set as the system wallpaper.
        assertNotNull(shadowOf(wallpaperManager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        application.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        application.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        // The second broadcast counts as a change the app did not ask for, so only one toast
        // appears.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(gallery.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());

        // an app that answers ACTION_SET_WALLPAPER is opened instead
        ComponentName handler = new ComponentName("other.app", "other.app.SetWallpaper");
        // An activity whose ACTION_SET_WALLPAPER filter carries the DEFAULT category resolves
        // under MATCH_DEFAULT_ONLY, which makes WallpaperCompat.hasExternalHandler true.
        shadowOf(application.getPackageManager()).addActivityIfNotPresent(handler);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SET_WALLPAPER);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(application.getPackageManager()).addIntentFilterForActivity(handler, filter);
        Launch.pick(gallery, 0, 1);
        assertEquals(Intent.ACTION_SET_WALLPAPER, shadowOf(gallery).getNextStartedActivity().getAction());
    }

    @Test
    public void aDeviceThatMayNotSetWallpapersOffersOnlyShare() throws Exception {
        shadowOf(WallpaperManager.getInstance(application)).setIsSetWallpaperAllowed(false);
        Gallery119332 gallery = Launch.gallery();
        // With setting disallowed, DeviceCapabilities.isWallpaperBlocked is true, and the menu
        // keeps only the group 3 share item.
        assertEquals(1, Launch.contextMenu(gallery, 0).size());
        assertEquals(3, Launch.contextMenu(gallery, 0).getItem(0).getGroupId());
    }
}
