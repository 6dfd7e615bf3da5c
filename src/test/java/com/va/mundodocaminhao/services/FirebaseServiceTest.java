/*
 * Checks how FirebaseService turns incoming messages into notifications and logs new tokens. Each
 * delivery creates a fresh service through Robolectric and calls onMessageReceived with a
 * RemoteMessage whose data holds a url entry, as the push service would. The posted notification
 * is then read from the shadow NotificationManager, and failures are found in the log lines
 * written when an exception is recorded.
 */
package com.va.mundodocaminhao.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;
import com.va.mundodocaminhao.PrincipalActivity;
import com.va.mundodocaminhao.R;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.Collections;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class FirebaseServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    /** Delivers a message as the messaging service does: to a service created as Android creates it. */
    private static void deliver(String title, String body, Uri image, String url) {
        // A null title means no notification part at all, which is how the last test sends a
        // data-only message.
        RemoteMessage.Notification notification = title == null ? null : new RemoteMessage.Notification(title, body, image);
        Robolectric.buildService(FirebaseService.class).create().get()
                .onMessageReceived(new RemoteMessage(notification, Collections.singletonMap("url", url)));
    }

    private static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream()
                .anyMatch(log -> log.msg.contains(text) || (log.throwable != null && text.equals(log.throwable.getClass().getSimpleName())));
    }

    @Test
    public void messageBecomesNotificationFiveThatOpensTheSite() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        deliver("Oferta", "Pneus com desconto", null, "https://www.vitrine-digital.example/pneus");
        deliver("Nova oferta", "Baterias", null, "https://www.vitrine-digital.example/baterias");

        // Both messages use notification id 5, so the second replaces the first and only its title
        // and text remain.
        assertEquals(1, notifications.size());
        Notification notification = notifications.getNotification(5);
        // The channel id is the app's package name.
        assertEquals("com.va.mundodocaminhao", notification.getChannelId());
        assertEquals("Nova oferta", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Baterias", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.ic_action_notification, notification.getSmallIcon().getResId());
        assertEquals(ContextCompat.getColor(app, R.color.red_black), notification.color);
        // The content intent opens PrincipalActivity with the data's url under the url extra.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(PrincipalActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("https://www.vitrine-digital.example/baterias", opens.getStringExtra("url"));
    }

    @Test
    public void imageUrlIsDownloadedAsTheBigPicture() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 lets the system pick a free port, which is read back to build the image URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/oferta.png", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
            deliver("Oferta", "Pneus", Uri.parse("http://127.0.0.1:" + server.getAddress().getPort() + "/oferta.png"), null);
        } finally {
            server.stop(0);
        }

        Bitmap picture = notifications.getNotification(5).extras.getParcelable(Notification.EXTRA_PICTURE);
        // The bitmap keeps the 40 by 20 size of the PNG served, showing it was decoded from the
        // download.
        assertEquals(40, picture.getWidth());
        assertEquals(20, picture.getHeight());
    }

    @Test
    public void nothingIsPostedWithoutPermissionOrNotificationPart() {
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        deliver("Oferta", "Pneus", null, null);
        assertEquals(0, notifications.size());

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        deliver(null, null, null, "https://www.vitrine-digital.example");
        assertEquals(0, notifications.size());
        // A message without a notification part fails with a NullPointerException, which the
        // service catches and records instead of throwing.
        assertTrue(logged("FirebaseCrashlytics", "NullPointerException"));
    }

    @Test
    public void newTokenIsLogged() {
        Robolectric.buildService(FirebaseService.class).create().get().onNewToken("token-123");
        // The token appears in a log line under the FirebaseService tag.
        assertTrue(logged("FirebaseService", "token-123"));
    }
}
