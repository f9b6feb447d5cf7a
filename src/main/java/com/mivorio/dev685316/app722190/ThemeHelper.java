package com.mivorio.dev685316.app722190;

import android.content.Context;

public class ThemeHelper {
    /** The application's theme, as the manifest gives it. */
    public static int getThemeId(Context context) {
        // Zero when the manifest gives the application no theme.
        return context.getApplicationInfo().theme;
    }
}
