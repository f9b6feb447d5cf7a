package com.mivorio.dev685316.app722190;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an asset off the main thread, scaled down to about the view's size, caches it, and sets
 * it on the view if the view's tag still names that asset.
 */
public class ThumbnailTask extends AsyncTask<Void, Void, BitmapDrawable> {
    private final ImageView view;
    private final String url;

    public ThumbnailTask(ImageView view, String url) {
        this.view = view;
        this.url = url;
    }

    @Override
    protected BitmapDrawable doInBackground(Void... params) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions; no pixels are allocated.
            options.inJustDecodeBounds = true;
            decode(options);
            // the size the view asks for; none (match or wrap) keeps the full size
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // MATCH_PARENT and WRAP_CONTENT are negative, so with either the loop never runs.
            int size = layoutParams == null ? 0 : Math.max(layoutParams.width, layoutParams.height);
            options.inSampleSize = 1;
            // Doubles while the shorter side, halved once more, still covers the size. For
            // example, 160 against 80 gives 2, which decodes to 80.
            while (size > 0 && Math.min(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= size) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = decode(options);
            // Null when the stream could not be decoded as an image.
            return bitmap == null ? null : new BitmapDrawable(view.getResources(), bitmap);
        } catch (IOException e) {
            // A missing or unreadable asset leaves the view as it was and caches nothing.
            return null;
        }
    }

    private Bitmap decode(BitmapFactory.Options options) throws IOException {
        // url is an asset path, opened afresh for each of the two passes.
        InputStream stream = view.getContext().getAssets().open(url);
        try {
            return BitmapFactory.decodeStream(stream, null, options);
        } finally {
            stream.close();
        }
    }

    @Override
    protected void onPostExecute(BitmapDrawable drawable) {
        if (drawable != null) {
            // Cached even when the view has moved on, so the next bind of this asset needs no
            // decode.
            ThumbnailCache.getInstance(view.getContext()).put(url, drawable);
            // a recycled view may have moved on to another asset
            if (url.equals(view.getTag())) {
                view.setImageDrawable(drawable);
            }
        }
    }
}
