package com.mivorio.dev685316.app722190;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;

/**
 * The app's memory cache of decoded thumbnails, keyed by asset path.
 */
public class ThumbnailCache {
    private static ThumbnailCache instance;

    private final LruCache<String, BitmapDrawable> cache;

    private ThumbnailCache(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // an eighth of the app's memory class, in bytes
        cache = new LruCache<String, BitmapDrawable>(activityManager.getMemoryClass() * 1024 * 1024 / 8) {
            @Override
            protected int sizeOf(String url, BitmapDrawable drawable) {
                // Weighed in bytes to match the byte-sized limit. For example, an 80 by 80
                // ARGB_8888 bitmap weighs 25600. A memory class of 64 MB allows 8 MB.
                return drawable.getBitmap().getByteCount();
            }
        };
    }

    public static synchronized ThumbnailCache getInstance(Context context) {
        if (instance == null) {
            // The application context keeps this long-lived singleton from holding an activity.
            instance = new ThumbnailCache(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Answers the cached thumbnail at once, or starts the task that makes it and answers null.
     */
    public BitmapDrawable getThumbnail(String url, ThumbnailTask task) {
        BitmapDrawable drawable = cache.get(url);
        if (drawable == null) {
            // An AsyncTask can run only once, so each call needs a fresh task. On a hit the task
            // stays unstarted.
            task.execute();
        }
        return drawable;
    }

    void put(String url, BitmapDrawable drawable) {
        cache.put(url, drawable);
    }
}
