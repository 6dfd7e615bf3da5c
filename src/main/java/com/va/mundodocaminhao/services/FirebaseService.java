/*
 * Receives Firebase Cloud Messaging pushes and turns each one into a local notification that opens
 * PrincipalActivity with the message's url data value. onMessageReceived builds and posts the
 * notification, then logs an analytics event. Any exception from either step, including a message
 * with no notification payload, is recorded to Crashlytics instead of propagating. A remote image,
 * when one is given, is downloaded synchronously by getBitmapFromURL on the thread handling the
 * message. Token refreshes are only logged.
 */
package com.va.mundodocaminhao.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.va.mundodocaminhao.PrincipalActivity;
import com.va.mundodocaminhao.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class FirebaseService extends FirebaseMessagingService {

    private static final String TAG = "FirebaseService";

    @Override
    public void onNewToken(String token) {

        // The new token is only written to the log; this method neither stores it nor sends it
        // anywhere.
        Log.d(TAG, "Refreshed token: " + token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        try {

            sendNotification(remoteMessage);

            // Reached only when sendNotification returned without throwing, which includes an
            // early return for lack of permission.
            Bundle bundle = new Bundle();
            bundle.putString("value", "notificacao_aberta");
            FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }
    private void sendNotification(RemoteMessage remoteMessage) {

        // getNotification() is null for data-only messages, so this first call throws and the
        // catch in onMessageReceived records the exception.
        String corpo = remoteMessage.getNotification().getBody();
        String titulo = remoteMessage.getNotification().getTitle();
        Uri imagem = remoteMessage.getNotification().getImageUrl();
        Map<String, String> dados = remoteMessage.getData();

        Intent intent = new Intent(this, PrincipalActivity.class);
        // dados.get returns null when the message has no url key, and the extra is then null.
        intent.putExtra("url", dados.get("url"));

        PendingIntent pendingIntent;

        int FLAG_MUTABLE = 0;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            FLAG_MUTABLE = PendingIntent.FLAG_MUTABLE;
            // Request code 0 is reused for every message, so all notifications point to the same
            // PendingIntent slot; FLAG_UPDATE_CURRENT puts this message's url in it.
            pendingIntent = PendingIntent.getActivity(this, 0 , intent, FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            // Before Android 12 the intent is immutable and one-shot, so a tapped notification's
            // PendingIntent can be sent only once.
            pendingIntent = PendingIntent.getActivity(this, 0 , intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // cria notification channel
        NotificationManager mNotificationManager =  (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        CharSequence adminChannelName = getString(R.string.app_name);

        // Creating a channel whose id already exists does not reset its importance, lights or
        // vibration, so these settings take effect only the first time.
        NotificationChannel adminChannel = new NotificationChannel("com.va.mundodocaminhao", adminChannelName, NotificationManager.IMPORTANCE_HIGH);
        adminChannel.setDescription("notificacao");
        adminChannel.enableLights(true);
        adminChannel.setLightColor(Color.RED);
        adminChannel.enableVibration(true);
        adminChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
        mNotificationManager.createNotificationChannel(adminChannel);

        // envia a notificacao
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "com.va.mundodocaminhao")
                .setAutoCancel(true)
                .setSilent(false)
                .setSmallIcon(R.drawable.ic_action_notification)
                .setColor(ContextCompat.getColor(this, R.color.red_black))
                .setContentTitle(titulo)
                .setContentText(corpo)
                .setContentIntent(pendingIntent)
                .setDefaults(7);

        if (imagem != null) {
            // The download blocks this method until it finishes, and a failed download yields a
            // null bitmap.
            Bitmap image = getBitmapFromURL(imagem.toString());
            mBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(image));
        }

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        // Without the notification permission, the built notification is dropped silently; the
        // channel has already been created by this point.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            // sem permissao para exibir notificacoes
            return;
        }

        // A fixed id means each new message replaces the previous notification rather than
        // stacking beside it.
        notificationManager.notify(5, mBuilder.build());
    }

    /**
     * Returns null on an I/O failure and records it. The stream and connection are closed after.
     */
    public static Bitmap getBitmapFromURL(String src) {

        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            // decodeStream returns null when the bytes are not a decodable image. A malformed URL
            // raises MalformedURLException, which is an IOException, so it is handled by the catch
            // below.
            try (InputStream input = connection.getInputStream()) {
                return BitmapFactory.decodeStream(input);
            } finally {
                connection.disconnect();
            }

        } catch (IOException e) {

            FirebaseCrashlytics.getInstance().recordException(e);
            return null;
        }
    }
}
