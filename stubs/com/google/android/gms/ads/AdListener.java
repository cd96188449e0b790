// Stand-in for the AdMob SDK, which is not served here: what an ad reports back.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {}
}
