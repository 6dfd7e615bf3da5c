/*
 * Drives the splash activity under Robolectric and checks what it hands on. Each test builds the
 * activity through its whole lifecycle with a launch intent that carries either a deep link as
 * data or a notification URL as an extra. It then advances the paused main looper to release the
 * delayed start of PrincipalActivity and reads the started intent. Analytics events are checked
 * through the log lines Robolectric captures under the analytics tag.
 */
package com.va.mundodocaminhao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    private static final String LINK = "https://loja.vitrine-digital.example/ofertas";

    private static Intent launchIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class);
    }

    /**
     * Looks for the text in any log line Robolectric captured for the tag during this test.
     */
    private static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
    }

    @Test
    public void deepLinkIsHandedToPrincipalAfterTwoSeconds() {
        // The deep link travels as intent data, not as an extra.
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class, launchIntent().setData(Uri.parse(LINK))).setup().get();

        ImageView artwork = activity.findViewById(R.id.imageView2);
        RelativeLayout root = activity.findViewById(R.id.launch_root);
        assertNotNull(artwork.getDrawable());
        assertEquals(ImageView.ScaleType.CENTER_CROP, artwork.getScaleType());
        // Two children with the artwork last means it is drawn above the other child.
        assertEquals(2, root.getChildCount());
        assertEquals(artwork, root.getChildAt(1));
        // app_open is logged for this launch, but screen_view is not, because no notification URL
        // was given.
        assertTrue(logged("FirebaseAnalytics", "app_open"));
        assertFalse(logged("FirebaseAnalytics", "screen_view"));

        // Nothing has started after one second and the start comes by the second second, so the
        // delay is more than one and at most two seconds.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(shadowOf(activity).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrincipalActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(LINK, started.getStringExtra("urlUniversal"));
        // Only the extra matching the source is set: the deep link goes under urlUniversal and url
        // stays absent.
        assertNull(started.getStringExtra("url"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void notificationUrlIsHandedOnAndLogged() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class, launchIntent().putExtra("url", LINK)).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LINK, started.getStringExtra("url"));
        assertNull(started.getStringExtra("urlUniversal"));
        assertTrue(logged("FirebaseAnalytics", "screen_view"));
    }

    @Test
    @Config(qualifiers = "sw600dp-land")
    public void tabletShowsTheWholeArtworkWithPadding() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class, launchIntent()).setup().get();
        ImageView artwork = activity.findViewById(R.id.imageView2);
        float density = activity.getResources().getDisplayMetrics().density;

        assertEquals(ImageView.ScaleType.FIT_CENTER, artwork.getScaleType());
        // The paddings are in dp, so the expected pixels scale with density: at a density of 2.0
        // they would be 64 on the left and 48 on top.
        assertEquals(Math.round(32 * density), artwork.getPaddingLeft());
        assertEquals(Math.round(24 * density), artwork.getPaddingTop());
    }
}
