/*
 * Pins the exact text getVersaoApp returns for the application context, so a change to the
 * manifest's version name or to the label format fails it.
 */
package com.va.mundodocaminhao;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppGlobalTest {

    @Test
    public void versionTextComesFromTheManifest() {
        assertEquals("Versão 3.1.4", AppGlobal.getVersaoApp(RuntimeEnvironment.getApplication()));
    }
}
