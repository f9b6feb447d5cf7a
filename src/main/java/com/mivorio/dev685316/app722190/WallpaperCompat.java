package com.mivorio.dev685316.app722190;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Finds the activities that can set a wallpaper for the app.
 */
public class WallpaperCompat {
    /** Whether some activity takes an image through ACTION_ATTACH_DATA ("set as"). */
    public static boolean prefersSetAsChooser() {
        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA).setType("image/*");
        // MATCH_DEFAULT_ONLY counts only activities that list CATEGORY_DEFAULT, as an implicit
        // startActivity requires.
        return !packageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    /** Whether some activity answers ACTION_SET_WALLPAPER. */
    public static boolean hasExternalHandler() {
        return packageManager().resolveActivity(new Intent(Intent.ACTION_SET_WALLPAPER), PackageManager.MATCH_DEFAULT_ONLY) != null;
    }

    public static void openExternalHandler(Activity activity) {
        // With no handler, startActivity throws ActivityNotFoundException; check
        // hasExternalHandler first.
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }

    private static PackageManager packageManager() {
        // Valid only once the application has been created.
        return MivorioApplication.getInstance().getPackageManager();
    }
}
