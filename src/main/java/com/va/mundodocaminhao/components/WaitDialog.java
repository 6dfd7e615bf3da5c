/*
 * Keeps at most one blocking progress dialog in a static field, shown and dismissed through two
 * public methods that may be called from any thread. Calls made off the main thread are posted to
 * the main looper, so show and close requests from one background thread run in the order they
 * were posted. Showing again dismisses the current dialog first, and closing when none is open
 * does nothing.
 */
package com.va.mundodocaminhao.components;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class WaitDialog {
    private static CustomProgressGifDialog dialog = null;

    public WaitDialog() {
    }

    private static void createAndShow(Context context, String message) {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

        dialog = new CustomProgressGifDialog(context);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void showWaitDialog(Context context, String message) {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                createAndShow(context, message);
            } else {
                (new Handler(Looper.getMainLooper())).post(() -> {
                    createAndShow(context, message);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static void close() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

    }
    public static void closeWaitDialog() {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                close();
            } else {
                (new Handler(Looper.getMainLooper())).post(() -> {
                    close();
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
