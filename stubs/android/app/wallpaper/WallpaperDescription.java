/*
 * Stand-in for the SDK 36 class android.app.wallpaper.WallpaperDescription, which SDK 35 lacks.
 * Robolectric 4.18.1's wallpaper shadow names it, so WallpaperManager fails to load without it.
 * Empty on purpose: nothing in the app uses it.
 */
package android.app.wallpaper;

public class WallpaperDescription {
}
