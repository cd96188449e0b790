/*
 * Drives the reading screen through its six pages, the Rate Us button that takes over on the last
 * page, and the skip dialog. Each test gets a screen built from an empty list, so no ads are
 * configured. A click leaves a button busy until looper time passes; second supplies that time.
 * res compares drawables by the resource they were created from.
 */
package com.priteza.walktrh.kandkn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/** The reading screen's pages, Rate Us button and skip dialog, as wait starts it. */
@RunWith(RobolectricTestRunner.class)
public class ReadingTest {
    /**
     * JUnit makes a new instance for every test method, so each test starts on page 1 of its own
     * screen.
     */
    private final nolin reading = Flow.nolinFrom(new ArrayList<>());

    private static void second() {
        // Advances the paused main looper's clock by one second and runs every task posted within
        // that span, with no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    private static int res(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    private void toRateUs() {
        // Five clicks, each followed by a second so the button leaves its busy state, carry a
        // fresh screen from page 1 to page 6; page names the page each click reaches.
        for (int page = 2; page <= 6; page++) {
            reading.start.performClick();
            second();
        }
    }

    @Test
    public void startButtonReadsEachPageThenTurnsRateUs() {
        assertEquals("1/6", reading.ordertip.getText().toString());
        assertTrue(reading.output.getText().toString().startsWith("Page 1:"));
        // The page text changes at once, while the button stays disabled under its busy label and
        // background until a second passes.
        reading.start.performClick();
        assertTrue(reading.output.getText().toString().startsWith("Page 2:"));
        assertEquals("Reading...", reading.start.getText().toString());
        assertFalse(reading.start.isEnabled());
        assertEquals(R.drawable.clickingbtn, res(reading.start.getBackground()));
        second();
        assertTrue(reading.start.isEnabled());
        assertEquals("Next", reading.start.getText().toString());
        assertEquals(R.drawable.cstmseek3, res(reading.start.getBackground()));
        assertEquals(R.drawable.valid, res(reading.v2.getDrawable()));
        assertEquals("2/6", reading.ordertip.getText().toString());

        toRateUs();
        // The last page turns the button into Rate Us with its own background and white text, and
        // shows the valid icon on v6.
        assertTrue(reading.output.getText().toString().startsWith("Page 6:"));
        assertEquals("Rate Us", reading.start.getText().toString());
        assertEquals(R.drawable.btnrate, res(reading.start.getBackground()));
        assertEquals(Color.WHITE, reading.start.getCurrentTextColor());
        assertEquals(R.drawable.valid, res(reading.v6.getDrawable()));
        assertEquals("6/6", reading.ordertip.getText().toString());
    }

    @Test
    public void rateUsOpensTheStoreOrItsWebPageWhenNoStoreAppIsThere() {
        toRateUs();
        reading.start.performClick();
        // Robolectric does not check activities by default, so the market intent is recorded even
        // though nothing handles it.
        assertEquals("market://details?id=com.priteza.walktrh.kandkn",
                shadowOf(reading).getNextStartedActivity().getDataString());

        // A made-up browser that resolves http VIEW intents with the default category, which
        // implicit activity starts carry, so only the web URL has a handler.
        ComponentName browser = new ComponentName("browser", "browser.Main");
        ShadowPackageManager packages = shadowOf(reading.getPackageManager());
        packages.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        packages.addIntentFilterForActivity(browser, web);
        // From here an intent that no activity resolves throws ActivityNotFoundException, and the
        // intent recorded next is the http one.
        shadowOf(reading.getApplication()).checkActivities(true);
        reading.start.performClick();
        assertEquals("http://play.google.com/store/apps/details?id=com.priteza.walktrh.kandkn",
                shadowOf(reading).getNextStartedActivity().getDataString());
    }

    @Test
    public void skipOpensTheDialogUnlessAtRateUs() {
        reading.skip.performClick();
        assertEquals("skipping...", reading.skip.getText().toString());
        assertFalse(reading.skip.isEnabled());
        assertEquals(R.drawable.clickingbtn, res(reading.skip.getBackground()));
        second();
        assertEquals("skip", reading.skip.getText().toString());
        assertTrue(reading.skip.isEnabled());
        assertEquals(R.drawable.csmseek2, res(reading.skip.getBackground()));
        // The latest dialog must be the screen's own myDialog field, so the later checks on dialog
        // see the same object.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertSame(reading.myDialog, dialog);
        assertTrue(dialog.isShowing());
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) dialog.getWindow().getDecorView().getBackground()).getColor());
        ((TextView) dialog.findViewById(R.id.txtclose)).performClick();
        assertFalse(dialog.isShowing());

        reading.skip.performClick();
        // The dialog shows only after the busy second, so the looper is idled before the store
        // button is pressed.
        second();
        ((Button) dialog.findViewById(R.id.cstostore)).performClick();
        assertEquals("Reading is the key", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());

        // Once the screen is at Rate Us, a skip click no longer shows the dialog.
        toRateUs();
        reading.skip.performClick();
        second();
        assertFalse(dialog.isShowing());
    }
}
