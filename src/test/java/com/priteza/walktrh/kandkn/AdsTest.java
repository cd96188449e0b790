/*
 * Checks which ad view the reading screen shows for each statut, which is the seventh entry of the
 * list that open builds. open passes that list through Flow.nolinFrom, which starts wait with it
 * and returns the nolin activity that wait starts. The image test calls Flow.serve so that
 * ConfigServer, on the stubs folder, answers the image URLs through the JVM proxy. stopServer
 * undoes that after every test.
 */
package com.priteza.walktrh.kandkn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The reading screen's ads, chosen by statut from the configuration that the splash hands on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real image decoding, so that what is not an image fails to load
public class AdsTest {
    @After
    public void stopServer() {
        Flow.stop();
    }

    private static nolin open(String statut, String fkbnrimg) {
        // The fourth entry is the fake banner's image URL, the fifth is the link a tap opens and
        // the seventh is the statut; the third becomes the AdMob banner's unit id.
        return Flow.nolinFrom(new ArrayList<>(Arrays.asList("perm", "intr-unit", "bnr-unit", fkbnrimg,
                "http://ads.invalid/offer", "strapp-id", statut)));
    }

    @Test
    public void statut1ShowsOnlyTheAdMobBanner() {
        nolin reading = open("1", "http://ads.invalid/fkbnr.png");
        // The AdMob banner is reached by position, as the first child of the R.id.ad container.
        AdView banner = (AdView) ((LinearLayout) reading.findViewById(R.id.ad)).getChildAt(0);
        assertEquals("bnr-unit", banner.getAdUnitId());
        assertEquals(View.VISIBLE, reading.bannerLayout.getVisibility());
        assertEquals(View.GONE, reading.fakeBannerLayout.getVisibility());
        assertEquals(View.GONE, reading.startAppBanner.getVisibility());
    }

    @Test
    public void statut2ShowsTheFakeBannerImageOrTheLauncherIconWhenItCannotLoad() throws Exception {
        Flow.serve("stubs");
        nolin reading = open("2", "http://ads.invalid/fkbnr.png");
        assertEquals(View.VISIBLE, reading.fakeBannerLayout.getVisibility());
        assertEquals(View.GONE, reading.bannerLayout.getVisibility());
        assertEquals(View.GONE, reading.startAppBanner.getVisibility());
        // The image loads off the main thread, so until pumps the main looper in 100 ms steps, up
        // to 300 rounds, until a drawable appears.
        Flow.until(() -> reading.fakeBanner.getDrawable() != null);
        assertEquals(320, ((BitmapDrawable) reading.fakeBanner.getDrawable()).getBitmap().getWidth());

        // ConfigServer answers this name with a file of that name or else config.json; native
        // decoding fails either way, so the view falls back to the launcher icon.
        nolin broken = open("2", "http://ads.invalid/not-an-image.png");
        Flow.until(() -> broken.fakeBanner.getDrawable() != null);
        assertEquals(R.mipmap.ic_launcher, shadowOf(broken.fakeBanner.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void fakeBannerTapOpensItsLinkAndNothingWithoutConfiguration() {
        nolin reading = open("2", "http://ads.invalid/fkbnr.png");
        reading.fakeBanner.performClick();
        Intent opened = shadowOf(reading).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://ads.invalid/offer", opened.getDataString());

        // An empty list, as the splash hands on without configuration, gives no link, so the tap
        // starts nothing.
        nolin without = Flow.nolinFrom(new ArrayList<>());
        without.fakeBanner.performClick();
        assertNull(shadowOf(without).getNextStartedActivity());
    }
}
