/*
 * Robolectric tests that run MainActivity against a local HttpServer acting as the HTTP proxy, so
 * plain http requests to any host reach it. start serves a 54×54 red PNG for paths ending in .png
 * and the given JSON with the given status for anything else, then builds and sets up the
 * activity. await polls a condition while letting background threads and the main looper run. The
 * tests cover the category list and its click-through, the banner and screen-view hit, and the
 * error toasts.
 */
package com.zallavia.singsmule.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;
import static org.robolectric.shadows.ShadowToast.shownToastCount;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.Tracker;
import com.sun.net.httpserver.HttpServer;
import com.zallavia.singsmule.R;
import com.zallavia.singsmule.utils.Apps;
import com.zallavia.singsmule.utils.GoogleLibs;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    private HttpServer server;

    private RecyclerView start(int status, String json) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap icon = Bitmap.createBitmap(54, 54, Bitmap.Config.ARGB_8888);
        icon.eraseColor(Color.RED);
        icon.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 asks for any free port, which is read back after start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Rock's icon URL ends in .png and so gets the red image, while the category request
            // gets the JSON.
            byte[] body = exchange.getRequestURI().getPath().endsWith(".png") ? png.toByteArray() : json.getBytes();
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
        return Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.recyclerView);
    }

    @After
    public void stop() {
        server.stop(0);
        System.clearProperty("http.proxyHost");
    }

    private static void await(BooleanSupplier done) throws Exception {
        // Up to 100 rounds of 50 ms real sleep plus 250 ms of looper time, about 5 s of waiting;
        // if the condition never holds it just returns and the assertions fail.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
    }

    @Test
    public void listsCategoriesOnAny2xxAndOpensOne() throws Exception {
        // 226 is an unusual 2xx code, so this checks success is judged by the 2xx range, not 200
        // alone; Pop has no icon or url.
        RecyclerView list = start(226, "{\"category\":[{\"title\":\"Pop\"},{\"title\":\"Rock\","
                + "\"icon\":\"http://content-host.example/a.png\",\"url\":\"http://content-host.example/a\"}]}");
        // Waits for both rows and for the second row's image to finish loading.
        await(() -> list.getChildCount() == 2
                && list.getChildAt(1).<ImageView>findViewById(R.id.thumb).getDrawable() instanceof BitmapDrawable);
        ViewGroup card = (ViewGroup) list.getChildAt(1);
        assertEquals("Rock", card.<TextView>findViewById(R.id.name).getText());
        ImageView thumb = card.findViewById(R.id.thumb);
        Bitmap icon = ((BitmapDrawable) thumb.getDrawable()).getBitmap();
        // A transparent corner with a red centre shows the icon was clipped to a rounded shape.
        assertEquals(Color.TRANSPARENT, icon.getPixel(0, 0));
        assertEquals(Color.RED, icon.getPixel(27, 27));

        card.performClick();
        // The intent recorded by the click is replayed into a real ViewContent.
        ViewContent page = Robolectric.buildActivity(ViewContent.class,
                shadowOf((MainActivity) list.getContext()).getNextStartedActivity()).setup().get();
        assertEquals("Rock", page.getTitle());
        assertEquals("http://content-host.example/a", shadowOf((WebView) shadowOf(page).getContentView()).getLastLoadedUrl());
        // Rebinding this row to Pop, which has no icon, must clear Rock's bitmap so a reused row
        // shows no stale icon.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(card), 0);
        assertFalse(thumb.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void showsBannerAndSendsScreenView() throws Exception {
        MainActivity activity = (MainActivity) start(200, "{\"category\":[]}").getContext();
        assertTrue(activity.<ViewGroup>findViewById(R.id.adView).getChildAt(0) instanceof AdView);
        Tracker tracker = ((Apps) activity.getApplication()).getDefaultTracker();
        // Setup must set the package name as screen name and send exactly one hit.
        assertEquals(activity.getPackageName(), tracker.screenName);
        assertEquals(1, tracker.hits.size());

        GoogleLibs googleLibs = new GoogleLibs(activity);
        // A new GoogleLibs is not ready until LoadAds is called.
        assertFalse(googleLibs.isReady());
        googleLibs.LoadAds();
        assertTrue(googleLibs.isReady());
    }

    @Test
    public void reportsErrors() throws Exception {
        // Status 500 with an empty body; the expected toast starts with "#7 500 ".
        String slow = start(500, "").getContext().getString(R.string.inet_slow);
        await(() -> shownToastCount() == 1);
        assertTrue(getTextOfLatestToast().startsWith("#7 500 "));

        // With the server stopped the second activity's request cannot connect and should show
        // inet_slow; the count reaches 2 because the first toast still counts.
        stop();
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> shownToastCount() == 2);
        assertEquals(slow, getTextOfLatestToast());
    }
}
