/*
 * Checks that WaitDialog keeps one dialog at a time and closes it on the main thread. Showing
 * again dismisses the open dialog and shows a new one. A close requested from another thread takes
 * effect only once the main looper runs its queued work.
 */
package com.va.mundodocaminhao.components;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WaitDialogTest {

    @Test
    public void oneDialogAtATimeClosedFromAnyThread() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        WaitDialog.showWaitDialog(activity, "Aguarde...");
        Dialog first = ShadowDialog.getLatestDialog();
        WaitDialog.showWaitDialog(activity, "Aguarde...");
        Dialog second = ShadowDialog.getLatestDialog();
        assertNotSame(first, second);
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());

        Thread worker = new Thread(WaitDialog::closeWaitDialog);
        worker.start();
        worker.join();
        // The close was posted to the main looper rather than run on the worker, so the dialog
        // stays up until the looper idles.
        assertTrue(second.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(second.isShowing());
    }
}
