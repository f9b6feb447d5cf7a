package com.mivorio.dev685316.app722190;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.FutureTask;

/** Starts the app as Android does, and waits for its background tasks. */
final class Launch {
    static Gallery119332 gallery() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Gallery119332 gallery = (Gallery119332) Robolectric.buildActivity(launcher, intent).setup().get();
        finishTasks();
        return gallery;
    }

    /** Runs the queued AsyncTasks to their end, then hands their results to the main thread. */
    static void finishTasks() throws Exception {
        FutureTask<Void> last = new FutureTask<Void>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(last);
        last.get();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
