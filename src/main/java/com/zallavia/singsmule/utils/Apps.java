/*
 * Lazily builds one analytics Tracker from the trackingId resource and returns that same Tracker
 * on later calls; synchronized so two first calls cannot build two.
 */
package com.zallavia.singsmule.utils;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.zallavia.singsmule.R;

public class Apps extends Application {

    private Tracker mTracker;

    synchronized public Tracker getDefaultTracker() {
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.trackingId));
        }
        return mTracker;
    }
}
