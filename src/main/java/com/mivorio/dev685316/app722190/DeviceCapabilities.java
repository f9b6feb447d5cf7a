/*
 * Reports whether wallpapers are off-limits on this device, using the application singleton's
 * context, so MivorioApplication.onCreate must have run before it is called.
 */
package com.mivorio.dev685316.app722190;

import android.app.WallpaperManager;
import android.os.Build;

public class DeviceCapabilities {
    /**
     * True when this device cannot or may not set a wallpaper.
     */
    public static boolean isWallpaperBlocked() {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(MivorioApplication.getInstance());
        if (wallpaperManager == null) {
            return true;
        }
        // Before API 24 neither check exists, so a manager that is present counts as allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return !wallpaperManager.isWallpaperSupported() || !wallpaperManager.isSetWallpaperAllowed();
        }
        return false;
    }
}
