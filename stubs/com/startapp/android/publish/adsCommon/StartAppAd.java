// Stand-in for the StartApp ad SDK, which is not served here: there are no ads, so showAd shows nothing.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    public static void disableSplash() {}

    public static void showAd(Context context) {}
}
