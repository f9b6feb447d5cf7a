/*
 * Shows one photo of the gallery. onCreate reads the tapped position from the intent, builds that
 * photo's asset path from the photo_files array, and asks the shared ThumbnailCache for it. A
 * cached image is shown at once; otherwise a ThumbnailTask decodes it in the background and sets
 * it later.
 */
package com.mivorio.dev685316.app722190;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows the full photo of the position given in the extra "index_position".
 */
public class Gallery119332_Content extends MivorioActivity {

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Gallery119332_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Content";
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_content);
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean isDetailActivity() {
        return true;
    }

    @Override
    public String[] getParentClassNamesArray() {
        return new String[]{Gallery119332.class.getName()};
    }

    @Override
    protected boolean isParentReachable() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Gallery119332_activity_title);

        // Without the extra, the first photo is shown.
        int position = getIntent().getIntExtra("index_position", 0);
        String url = ("Gallery119332/gallery_" + "722190_685316_119332") + "/"
                + getResources().getStringArray(R.array.Gallery119332_photo_files)[position];
        ImageView photo = (ImageView) findViewById(R.id.photo);
        // ThumbnailTask compares this tag with its own path before it sets the image, so the tag
        // has to be set before the lookup that may start the task.
        photo.setTag(url);
        BitmapDrawable drawable = ThumbnailCache.getInstance(this).getThumbnail(url, new ThumbnailTask(photo, url));
        if (drawable != null) {
            photo.setImageDrawable(drawable);
        }
    }
}
