/*
 * Runs the app from its launcher activity: the splash fetches its configuration and hands a string
 * list to wait, and Flow.nolinFrom carries that list on to the reading screen. splash drives the
 * first hop and returns the list, checking the loading dialog on the way. The three tests differ
 * only in what answers the fetch: nothing, ConfigServer on the stubs folder, or a server whose
 * config.json is not JSON.
 */
package com.priteza.walktrh.kandkn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The app from its launcher: splash, configuration fetch, wait, reading screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @After
    public void stopServer() {
        Flow.stop();
    }

    /** Starts the splash and returns what it hands to wait, checking the loading dialog on the way. */
    private ArrayList<String> splash() {
        mysplashscr splash = Robolectric.buildActivity(mysplashscr.class).setup().get();
        // The fetch runs in the background, so next pumps the looper until the splash starts an
        // activity.
        Intent toWait = Flow.next(splash);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog);
        // By then the loading dialog is a ProgressDialog that has been dismissed.
        assertFalse(loading.isShowing());
        assertEquals(wait.class.getName(), toWait.getComponent().getClassName());
        return toWait.getStringArrayListExtra("lis");
    }

    @Test
    public void withoutServerStartReachesFirstPageWithoutAds() {
        ArrayList<String> lis = splash();
        // With no ConfigServer started, the fetch yields nothing and the splash still moves on,
        // handing over an empty list.
        assertTrue(lis.isEmpty());
        nolin reading = Flow.nolinFrom(lis);
        assertEquals("1/6", reading.ordertip.getText().toString());
        assertTrue(reading.output.getText().toString().startsWith("Page 1:"));
        assertEquals(View.GONE, reading.fakeBannerLayout.getVisibility());
        assertEquals(View.GONE, reading.bannerLayout.getVisibility());
        assertEquals(View.GONE, reading.startAppBanner.getVisibility());
    }

    @Test
    public void withServerSplashHandsSevenValuesOnAndReadingScreenShowsTheirAds() throws Exception {
        Flow.serve("stubs");
        ArrayList<String> lis = splash();
        // The stubs config.json gives seven values in this order; the seventh, 3, is the statut.
        assertEquals(Arrays.asList("perm-placeholder", "interstitial-unit-placeholder", "banner-unit-placeholder",
                "http://ads.invalid/fkbnr.png", "http://ads.invalid/offer", "startapp-id-placeholder", "3"), lis);
        nolin reading = Flow.nolinFrom(lis);
        assertEquals(1, ((LinearLayout) reading.findViewById(R.id.ad)).getChildCount()); // statut 3: banner and fake banner
        assertEquals(View.VISIBLE, reading.fakeBannerLayout.getVisibility());
    }

    @Test
    public void answerThatIsNotTheJsonLeavesListEmpty() throws Exception {
        // This folder's config.json is HTML, and ConfigServer answers any path with it, so parsing
        // fails and the list stays empty.
        Path folder = Files.createTempDirectory("config");
        Files.write(folder.resolve("config.json"), "<html>not found</html>".getBytes());
        Flow.serve(folder.toString());
        assertTrue(splash().isEmpty());
    }
}
