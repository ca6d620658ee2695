// Stand-in for Google Analytics.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Tracker {

    public String screenName;
    public final List<Map<String, String>> hits = new ArrayList<>();

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    /**
     * Only records the hit; the real Tracker sends it to Google Analytics.
     */
    public void send(Map<String, String> hit) {
        hits.add(hit);
    }
}
