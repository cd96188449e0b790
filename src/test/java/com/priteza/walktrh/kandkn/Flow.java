package com.priteza.walktrh.kandkn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import configserver.ConfigServer;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Drives the app the way it joins its screens: main looper time, background tasks, started intents. */
final class Flow {
    private static HttpServer server;
    /**
     * Read once, at class load, so that stop can restore the port set at JVM start. Without a
     * server, the tests rely on that port to make fetches fail.
     */
    private static final String closedPort = System.getProperty("http.proxyPort"); // surefire's argLine

    /** Runs the main looper, letting background work post to it, until done says so. */
    static void until(BooleanSupplier done) {
        // This allows at most 300 rounds of 100 ms looper time plus 20 ms real time, so about 30 s
        // of looper time or 6 s of real time, before it fails.
        for (int i = 0; !done.getAsBoolean(); i++) {
            if (i == 300) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            LockSupport.parkNanos(20_000_000); // real time for the background threads
        }
    }

    static Intent next(Activity activity) {
        // This is a one-element array because the lambda can only capture effectively final
        // locals. getNextStartedActivity removes the intent it returns, so the intent must be kept
        // here.
        Intent[] started = new Intent[1];
        until(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The reading screen as wait starts it, handed the list that the splash gave wait. */
    static nolin nolinFrom(ArrayList<String> lis) {
        Intent toWait = new Intent(RuntimeEnvironment.getApplication(), wait.class).putStringArrayListExtra("lis", lis);
        // setup runs wait through resume. The intent to nolin may come later, so next waits for
        // it.
        Intent toNolin = next(Robolectric.buildActivity(wait.class, toWait).setup().get());
        Robolectric.setupContentProvider(PicassoProvider.class); // the host's part: Robolectric starts no provider
        return Robolectric.buildActivity(nolin.class, toNolin).setup().get();
    }

    /** Starts the configuration server's stand-in on folder and points the JVM's proxy at it. */
    static void serve(String folder) throws IOException {
        // Port 0 lets the system pick a free port, and the port is read back below.
        server = ConfigServer.start(0, new File(folder));
        // Only the port changes, so http.proxyHost must already name the loopback address the
        // server binds.
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    static void stop() {
        // setProperty throws NullPointerException on a null value, so http.proxyPort must be set
        // when the JVM starts.
        System.setProperty("http.proxyPort", closedPort);
        // Tests that never called serve have no server to stop.
        if (server != null) server.stop(0);
        server = null;
    }
}
