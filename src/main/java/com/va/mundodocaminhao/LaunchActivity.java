/*
 * Splash screen that runs once at app start. It sets the layout, fits the artwork to phone or
 * tablet, adds a drawn red accent behind the layout and turns on Firebase messaging, analytics and
 * crash collection before logging an app-open event. It then reads a deep-link URI from the intent
 * data and a "url" extra from the intent extras. After 2 seconds it starts PrincipalActivity with
 * both values as extras, either of which may be null, and finishes. onDestroy cancels that delayed
 * start.
 */
package com.va.mundodocaminhao;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;

public class LaunchActivity extends AppCompatActivity {
    /**
     * urlNotificacao comes from the "url" extra and urlUniversal from the intent data; both stay
     * null when absent and are forwarded unchanged.
     */
    private String urlNotificacao, urlUniversal;
    /**
     * Kept as a field so onDestroy can remove the delayed hand-over posted through it.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        // Both helpers look up views in the layout, so they must run after setContentView; if a
        // view is missing they return without changes.
        configureLaunchArtwork();
        addLaunchBackgroundAccent();

        // INIT FIREBASE MESSAGING
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);

        // INIT BQ PUSH NOTIFICATION
        FirebaseMessaging.getInstance().setDeliveryMetricsExportToBigQuery(true);

        // INIT FIREBASE ANALYTICS
        FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true);

        // INIT FIREBASE CRASHLITICS
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

        // log
        Bundle bundle = new Bundle();
        bundle.putString("value", "abriu_app");
        FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.APP_OPEN, bundle);

        try {
            Intent intent = getIntent();
            Uri data = intent.getData();
            // A link that opened the app arrives as the intent data; its full string is passed on
            // as urlUniversal.
            if (data != null)
                urlUniversal = data.toString();
            else
                urlUniversal = null;
        } catch (Exception ex) {
            Log.e(LaunchActivity.class.getName(), "Erro ao capturar URL universal link", ex);
            FirebaseCrashlytics.getInstance().recordException(ex);
        }

        try {
            // Any extras at all, not only a "url", log the notification-opened screen view;
            // urlNotificacao is null when the key is missing.
            if (getIntent().getExtras() != null) {
                // A non-String value under "url" throws ClassCastException, which the catch below
                // logs and records.
                urlNotificacao = (String) getIntent().getExtras().get("url");

                // SCREEN NAME
                final Bundle screen = new Bundle();
                screen.putString("value", "notificacao_aberta");
                FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, screen);

            }
        } catch (Exception e) {
            Log.e(LaunchActivity.class.getName(), "Erro get intent extras.", e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // After 2000 ms the extras "url" and "urlUniversal" are handed to PrincipalActivity, and
        // finish() removes the splash from the back stack.
        handler.postDelayed(() -> {
            Intent intent = new Intent(LaunchActivity.this, PrincipalActivity.class);
            intent.putExtra("url", urlNotificacao);
            intent.putExtra("urlUniversal", urlUniversal);
            startActivity(intent);
            finish();
        }, 2000);
    }

    // Leaving the splash within the 2 s (back) cancels the hand-over.
    @Override
    protected void onDestroy () {
        // A null token removes every pending callback and message on this handler, including the
        // delayed start.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }




    private void configureLaunchArtwork() {
        ImageView imageView = findViewById(R.id.imageView2);
        if (imageView == null) {
            return;
        }

        Configuration configuration = getResources().getConfiguration();
        // A smallest width of at least 600 dp counts as a tablet, regardless of orientation.
        boolean isTablet = configuration.smallestScreenWidthDp >= 600;
        boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        if (isTablet) {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Tablets fit the whole image with padding: landscape 32 dp by 24 dp, portrait 20 dp
            // by 12 dp; at density 2.0 landscape gives 64 px by 48 px.
            int horizontalPadding = dpToPx(isLandscape ? 32 : 20);
            int verticalPadding = dpToPx(isLandscape ? 24 : 12);
            imageView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        } else {
            // Phones fill the view and crop the overflow, so any padding is cleared.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPadding(0, 0, 0, 0);
        }
    }

    private void addLaunchBackgroundAccent() {
        RelativeLayout root = findViewById(R.id.launch_root);
        if (root == null) {
            return;
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        // Index 0 makes the accent the first child, so it draws beneath every view from the
        // layout.
        root.addView(new LaunchBackgroundAccentView(this), 0, params);
    }

    private int dpToPx(int dp) {
        // Scales by screen density and rounds; 20 dp at density 2.625 is 52.5, which becomes 53
        // px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    /**
     * Decorative full-size view that draws a red band along the bottom, a red wedge rising from
     * the band at the left edge and a faint white sliver at the wedge's base. It is hidden from
     * accessibility services.
     */
    private static final class LaunchBackgroundAccentView extends View {
        private static final int ACCENT_RED = Color.rgb(0xE3, 0x1C, 0x26);
        /**
         * Alpha 20 of 255 gives white at about 8% opacity.
         */
        private static final int ACCENT_HIGHLIGHT = Color.argb(20, 255, 255, 255);

        private final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path diagonalPath = new Path();
        private final Path highlightPath = new Path();
        private final float density;
        private final boolean isTablet;

        LaunchBackgroundAccentView(Context context) {
            super(context);
            density = context.getResources().getDisplayMetrics().density;
            // Tablet status is fixed when the view is created; orientation is worked out from the
            // view's size on each draw.
            isTablet = context.getResources().getConfiguration().smallestScreenWidthDp >= 600;

            bandPaint.setStyle(Paint.Style.FILL);
            bandPaint.setColor(ACCENT_RED);

            highlightPaint.setStyle(Paint.Style.FILL);
            highlightPaint.setColor(ACCENT_HIGHLIGHT);

            setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            float width = getWidth();
            float height = getHeight();
            // Before layout the size is zero, so nothing is drawn.
            if (width <= 0 || height <= 0) {
                return;
            }
            boolean isLandscape = width > height;

            // Phone example, 1080 by 1920 px at density 3: band 192, wedge width 151.2 (cap 450),
            // wedge height 105.6 (cap 180), highlight 42.3 by 33.8, bandTop 1728, diagonalLineY
            // 1622.4.
            float bandHeight = height * (isTablet && isLandscape ? 0.12f : 0.10f);
            float diagonalWidth = width * (isTablet ? (isLandscape ? 0.10f : 0.13f) : 0.14f);
            float diagonalBand = (isTablet ? (isLandscape ? 0.06f : 0.05f) : 0.055f) * height;
            // The dp caps stop the wedge from growing without limit on large screens.
            diagonalWidth = Math.min(diagonalWidth, dp(isTablet ? 180f : 150f));
            diagonalBand = Math.min(diagonalBand, dp(isTablet ? 72f : 60f));

            // The highlight is sized as a fraction of the wedge, with its own dp caps.
            float highlightWidth = Math.min(diagonalWidth * 0.28f, dp(isTablet ? 42f : 30f));
            float highlightHeight = Math.min(diagonalBand * 0.32f, dp(isTablet ? 22f : 18f));
            float bandTop = height - bandHeight;
            float diagonalLineY = bandTop - diagonalBand;

            canvas.drawRect(0, bandTop, width, height, bandPaint);

            // The paths are fields reused on every draw, so they are reset before being rebuilt.
            diagonalPath.reset();
            // Triangle from the top-left point down to the band's top edge at diagonalWidth and
            // back along that edge to the left side, so its slope meets the band.
            diagonalPath.moveTo(0, diagonalLineY);
            diagonalPath.lineTo(diagonalWidth, diagonalLineY + diagonalBand);
            diagonalPath.lineTo(0, diagonalLineY + diagonalBand);
            diagonalPath.close();
            canvas.drawPath(diagonalPath, bandPaint);

            highlightPath.reset();
            // Small right triangle in the band's top-left corner: its base lies along the band top
            // and it rises highlightHeight up the left edge, over the wedge.
            highlightPath.moveTo(0, diagonalLineY + diagonalBand);
            highlightPath.lineTo(highlightWidth, diagonalLineY + diagonalBand);
            highlightPath.lineTo(0, diagonalLineY + diagonalBand - highlightHeight);
            highlightPath.close();
            canvas.drawPath(highlightPath, highlightPaint);
        }

        private float dp(float value) {
            return value * density;
        }
    }
}
