// Stand-in for the AdMob SDK, which is not served here: a request carries nothing, as no ad is fetched.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final class Builder {
        /**
         * The device ID is ignored here, while AdMob records it as a test device.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
