// Stand-in for Google Mobile Ads' sizes.
package com.google.android.gms.ads;

public enum AdSize {
    BANNER
}
