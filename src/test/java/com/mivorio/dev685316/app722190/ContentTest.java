/*
 * Follows a tap from the gallery grid to the photo screen. It checks the intent that was started,
 * builds that activity from it, and lets its decode finish. Then it checks the photo, the title,
 * and that Up closes the screen.
 */
package com.mivorio.dev685316.app722190;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.ActionBar;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContentTest {
    @Test
    public void tappingTheThirdThumbnailShowsTheThirdPhotoWithUpBack() throws Exception {
        Gallery119332 gallery = Launch.gallery();
        Launch.cell(gallery, 2).performClick();

        // Under Robolectric the click only records the intent; nothing starts until the test
        // builds the activity itself.
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Gallery119332_Content.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("index_position", -1));

        Gallery119332_Content content = Robolectric.buildActivity(Gallery119332_Content.class, intent).setup().get();
        // The photo decodes on a background task, so the view has no drawable until the queued
        // tasks run and post back.
        Launch.finishTasks();
        Bitmap photo = ((BitmapDrawable) ((ImageView) content.findViewById(R.id.photo)).getDrawable()).getBitmap();
        assertEquals(300, photo.getWidth());
        assertEquals(400, photo.getHeight());
        Launch.assertColour(Launch.COLOURS[2], photo);

        ActionBar actionBar = content.getSupportActionBar();
        assertEquals("Gallery", actionBar.getTitle());
        // Detail screens show the Up arrow, while the grid itself does not.
        assertNotEquals(0, actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        shadowOf(content).clickMenuItem(android.R.id.home);
        assertTrue(content.isFinishing());
    }
}
