/*
 * Wraps a Context to return the system's default WebView user-agent string through WebSettings.
 */
package com.zallavia.singsmule.utils;

import android.content.Context;
import android.webkit.WebSettings;

public class GlobalUtils {

    private Context context;

    public GlobalUtils(Context context) {
        this.context = context;
    }

    public String getUA() {
        return WebSettings.getDefaultUserAgent(context);
    }
}
