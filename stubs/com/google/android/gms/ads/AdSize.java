// Stand-in for the AdMob SDK, which is not served here: the banner size the app asks for.
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * This BANNER has no size, while AdMob's is 320 by 50.
     */
    public static final AdSize BANNER = new AdSize();
}
