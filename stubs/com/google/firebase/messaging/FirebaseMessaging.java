// Stand-in for Firebase Cloud Messaging, Google's push service, which nothing here reaches:
// it logs what the app turns on.
package com.google.firebase.messaging;

import android.util.Log;

public class FirebaseMessaging {
    private static final String TAG = "FirebaseMessaging";
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void setAutoInitEnabled(boolean enabled) {
        Log.i(TAG, "auto init enabled: " + enabled);
    }

    public void setDeliveryMetricsExportToBigQuery(boolean enabled) {
        Log.i(TAG, "delivery metrics export to BigQuery: " + enabled);
    }
}
