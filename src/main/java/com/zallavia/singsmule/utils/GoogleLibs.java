/*
 * Sets up AdMob and Analytics for one Activity. The constructor reads the app and ad unit ids from
 * string resources, initializes MobileAds, and prepares one shared AdRequest and an interstitial.
 * admob adds a banner to a given layout, and analytics sends a screen view named after the
 * package. LoadAds and isReady drive the interstitial.
 */
package com.zallavia.singsmule.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.zallavia.singsmule.R;

public class GoogleLibs {

    private Context context;
    private Activity activity;
    private String appId;
    private String bannerID;
    private String interstitialID;
    private AdRequest adRequest;
    private InterstitialAd interstitial;
    private Tracker mTracker;

    public GoogleLibs(Context c) {

        context = c;
        // Passing a Context that is not an Activity throws ClassCastException here.
        activity = (Activity) c;

        appId = context.getResources().getString(R.string.appId);
        bannerID = context.getResources().getString(R.string.bannerID);
        interstitialID = context.getResources().getString(R.string.interstitialID);
        MobileAds.initialize(context, appId);
        // This single request is reused for every banner and interstitial load.
        adRequest = new AdRequest.Builder().build();

        interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(interstitialID);
    }

    public void admob(LinearLayout adview) {

        if (adview != null) {
            AdView adView = new AdView(context);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(bannerID);
            adView.loadAd(adRequest);
            adview.addView(adView);
        }

    }

    public void analytics() {
        if (activity != null) {
            // Requires the application class to be Apps, which supplies the tracker.
            Apps application = (Apps) activity.getApplication();
            mTracker = application.getDefaultTracker();
            mTracker.setScreenName(activity.getPackageName());
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    /**
     * Shows the ad only if an earlier load has completed, then starts a new load either way. The
     * first call therefore only loads, and ads appear on later calls.
     */
    public void LoadAds() {

        if (interstitial.isLoaded()) {
            interstitial.show();
        }
        interstitial.loadAd(adRequest);
    }

    public Boolean isReady() {
        if (interstitial.isLoaded()) {
            return true;
        } else {
            return false;
        }

    }
}
