/*
 * Stand-in for the ad service: no ads are fetched; a one-line "Ad" placeholder fills the ad area.
 */
package com.mivorio.dev685316.app722190;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdHelper {
    public static void showContentAd(Activity activity, LinearLayout layout) {
        TextView placeholder = new TextView(activity);
        placeholder.setText("Ad");
        layout.addView(placeholder);
    }
}
