/*
 * Runs the gallery as the launcher would and reports on it without asserting anything. It counts
 * the cells whose thumbnail has a drawable and prints the action bar title and that count. Then it
 * renders the decor view into a PNG.
 */
package com.mivorio.dev685316.app722190;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: mvn -B test -Dtest=GalleryStart launches the gallery, prints its title and how many
 * thumbnails it shows, and draws its window into target/gallery.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryStart {
    @Test
    public void start() throws Exception {
        Gallery119332 gallery = Launch.gallery();
        RecyclerView recycler = gallery.findViewById(R.id.recycler);
        // Only cells currently attached to the RecyclerView are counted, not the adapter's full
        // item count.
        int shown = 0;
        for (int i = 0; i < recycler.getChildCount(); i++) {
            if (((ImageView) recycler.getChildAt(i).findViewById(R.id.thumbnail)).getDrawable() != null) {
                shown++;
            }
        }
        System.out.println("Title: " + gallery.getSupportActionBar().getTitle());
        System.out.println("Thumbnails shown: " + shown);

        View window = gallery.getWindow().getDecorView();
        // The window is already laid out once setup has run, so its size gives the bitmap's size;
        // a zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/gallery.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window drawn into target/gallery.png");
    }
}
