/*
 * Exercises PrincipalActivity's WebView under Robolectric: which URL it loads first, how its
 * WebViewClient routes taps, when the wait dialog shows and closes, and how back moves through
 * visited pages. Tests read the last loaded URL from the WebView's shadow and call the client's
 * callbacks directly, as the WebView would. The wait dialog is held by WaitDialog across
 * activities, so it is closed after each test.
 */
package com.va.mundodocaminhao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.va.mundodocaminhao.components.CustomProgressGifDialog;
import com.va.mundodocaminhao.components.WaitDialog;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PrincipalActivityTest {
    private static final String MAIN = "https://www.vitrine-digital.example?via=app";

    /** The dialog is held in a static field, and each test has its own main looper. */
    @After
    public void closeWaitDialog() {
        WaitDialog.closeWaitDialog();
    }

    /**
     * Both extras are always put, even when null, so the activity sees the keys with null values.
     */
    private static PrincipalActivity start(String urlUniversal, String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrincipalActivity.class)
                .putExtra("urlUniversal", urlUniversal)
                .putExtra("url", url);
        return Robolectric.buildActivity(PrincipalActivity.class, intent).setup().get();
    }

    private static String loaded(PrincipalActivity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    /** Taps a link in the page, as the WebView hands it to its client. */
    private static boolean tap(PrincipalActivity activity, String url) {
        WebView webView = activity.findViewById(R.id.webView);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // The result is what the client returns: true means it handled the URL itself, by loading
        // it or sending it elsewhere, instead of letting the WebView load it as given.
        return client.shouldOverrideUrlLoading(webView, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        });
    }

    @Test
    public void withoutLinksTheMainUrlLoadsBehindTheWaitDialog() {
        PrincipalActivity activity = start(null, null);

        assertEquals(MAIN, loaded(activity));
        assertFalse(activity.getSupportActionBar().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CustomProgressGifDialog);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void universalLinkWinsThenNotificationThenMain() {
        String universal = "https://loja.vitrine-digital.example/ofertas";
        String notification = "https://www.vitrine-digital.example/promo?via=app";

        // A universal link on a site host wins and gets via=app appended as a query; one on
        // another host is skipped, so the notification URL loads as given, already carrying
        // via=app.
        assertEquals(universal + "?via=app", loaded(start(universal, notification)));
        assertEquals(notification, loaded(start("https://outro.example/ofertas", notification)));
        // A blank universal link and a notification URL with a non-http scheme are both skipped,
        // leaving the main URL.
        assertEquals(MAIN, loaded(start(" ", "ftp://www.vitrine-digital.example/x")));
    }

    @Test
    public void siteLinksLoadInTheAppAndOthersInTheBrowser() {
        PrincipalActivity activity = start(null, null);

        // A site link is loaded by the app itself, switched from http to https and given via=app.
        assertTrue(tap(activity, "http://www.vitrine-digital.example/produtos"));
        assertEquals("https://www.vitrine-digital.example/produtos?via=app", loaded(activity));

        // A link off the site also returns true, but goes out as an ACTION_VIEW intent, and the
        // WebView stays on the previous page.
        assertTrue(tap(activity, "https://outro.example/pagina"));
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://outro.example/pagina", browser.getDataString());
        assertEquals("https://www.vitrine-digital.example/produtos?via=app", loaded(activity));

        // From here Robolectric throws when no activity can handle a started intent, so for a
        // mailto link with no handler the tap must still report handled without the exception
        // escaping.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(tap(activity, "mailto:contato@vitrine-digital.example"));
    }

    @Test
    public void sitePagesShowTheWaitDialogUntilLoaded() {
        PrincipalActivity activity = start(null, null);
        WebView webView = activity.findViewById(R.id.webView);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        String page = "https://www.vitrine-digital.example/a?via=app";

        // Page events on a site URL drive the dialog: onPageStarted shows it and onPageFinished
        // closes it.
        client.onPageStarted(webView, page, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        client.onPageFinished(webView, page);
        assertFalse(dialog.isShowing());

        client.onPageStarted(webView, page, null);
        // Each show creates a new dialog, so the latest one is fetched again.
        dialog = ShadowDialog.getLatestDialog();
        // Without onPageFinished, a resource load on the site still leads to the dialog closing
        // after more than one and at most two seconds of looper time.
        client.onLoadResource(webView, "https://www.vitrine-digital.example/app.js");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(dialog.isShowing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backWalksTheStackDownToTheMainUrl() {
        PrincipalActivity activity = start(null, null);
        tap(activity, "https://www.vitrine-digital.example/a");
        tap(activity, "https://www.vitrine-digital.example/b");

        // Each back press loads the previously tapped page again, via=app included, until only the
        // main URL is left.
        activity.onBackPressed();
        assertEquals("https://www.vitrine-digital.example/a?via=app", loaded(activity));
        activity.onBackPressed();
        assertEquals(MAIN, loaded(activity));

        ((WebView) activity.findViewById(R.id.webView)).loadUrl("about:blank");
        activity.onBackPressed();
        assertEquals("about:blank", loaded(activity));
        assertFalse(activity.isFinishing());
    }
}
