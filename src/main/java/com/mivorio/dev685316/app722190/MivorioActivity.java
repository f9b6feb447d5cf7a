package com.mivorio.dev685316.app722190;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Base of the app's screens: sets the layout and the action bar from the hooks below.
 */
public abstract class MivorioActivity extends AppCompatActivity {

    protected abstract String getActivityTitleForAnalytics();

    protected abstract String getActivityTypeForAnalytics();

    /** Sets the activity's layout; called from onCreate before the views are looked up. */
    protected abstract void setContentView();

    protected abstract boolean getHandleCustomWindowColor();

    protected abstract boolean isToolbarEnabled();

    protected abstract boolean isDetailActivity();

    public abstract String[] getParentClassNamesArray();

    protected abstract boolean isParentReachable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the action bar is read, and before subclasses look up views after
        // super.onCreate returns.
        setContentView();
        ActionBar actionBar = getSupportActionBar();
        // With no action bar, for example under a theme without one, the toolbar hooks are not
        // consulted.
        if (actionBar != null) {
            if (isToolbarEnabled()) {
                // Up shows for detail screens and for screens whose parent is reachable.
                actionBar.setDisplayHomeAsUpEnabled(isDetailActivity() || isParentReachable());
            } else {
                actionBar.hide();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up goes back to the screen beneath
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void setToolbarTitle(int titleId) {
        setTitle(titleId);
    }

    /**
     * Answers whether one of the activity's parent class names names a class of the app; the
     * answer is kept once known.
     */
    public static class ParentChecker {
        /**
         * Null until the first call. The first activity's answer then stands for every later call
         * on this checker.
         */
        private Boolean reachable;

        public boolean isReachable(MivorioActivity activity, String flavor) {
            if (reachable == null) {
                reachable = false;
                for (String className : activity.getParentClassNamesArray()) {
                    try {
                        // Only loads the class to learn whether it exists; a missing class throws,
                        // and the next name is tried.
                        Class.forName(className);
                        reachable = true;
                        break;
                    } catch (ClassNotFoundException e) {
                        // not part of this app
                    }
                }
            }
            return reachable;
        }
    }
}
