/*
 * Tests the Utils helpers under Robolectric, so the ones that need a Context, a
 * ConnectivityManager, screen qualifiers or an input method get working framework objects. Each
 * test covers one group: CPF and CNPJ check digits, day differences between dd/MM/yyyy dates,
 * typed reads and writes of the user_preference file, network state, screen size, the soft
 * keyboard and text cleanup.
 */
package com.va.mundodocaminhao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.text.ParseException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void cpfNeedsElevenDigitsWithTheirCheckDigits() {
        assertTrue(Utils.isCPF("52998224725"));
        assertFalse(Utils.isCPF("52998224724"));
        assertFalse(Utils.isCPF("5299822472"));
        // Eleven equal digits are refused by a separate rule, because their check digits do add
        // up: both come to 1 for all ones.
        assertFalse(Utils.isCPF("11111111111"));
    }

    @Test
    public void cnpjNeedsFourteenDigitsWithTheirCheckDigits() {
        assertTrue(Utils.isCNPJ("11222333000181"));
        // Changing the last digit breaks the second check digit; the next case changes the digit
        // before it, which is the first check digit.
        assertFalse(Utils.isCNPJ("11222333000182"));
        assertFalse(Utils.isCNPJ("11222333000191"));
        assertFalse(Utils.isCNPJ("1122233300018"));
        // Null is answered with false rather than an exception.
        assertFalse(Utils.isCNPJ(null));
        // All zeros is refused, like eleven equal digits for a CPF.
        assertFalse(Utils.isCNPJ("00000000000000"));
    }

    @Test
    public void daysBetweenDatesAreCountedBackwards() throws ParseException {
        // The result is the first date minus the second in days; the span crosses the end of
        // February in a leap year, three February days plus two March days, so the earlier first
        // date gives -5.
        assertEquals(-5, Utils.calcularDiferencaDias("26/02/2024", "02/03/2024"));
        assertEquals(5, Utils.calcularDiferencaDias("02/03/2024", "26/02/2024"));
    }

    @Test(expected = ParseException.class)
    public void impossibleDateIsRefused() throws ParseException {
        // A day past the month's end is refused with ParseException instead of rolling over into
        // the next month.
        Utils.calcularDiferencaDias("31/02/2024", "01/03/2024");
    }

    @Test
    public void fieldsRoundTripThroughTheUserPreferenceFile() {
        Utils.gravaField("qtd", 3, context);
        Utils.gravaField("nome", "Ana", context);
        Utils.gravaField("id", 7L, context);
        Utils.gravaField("ativo", true, context);

        assertEquals(Integer.valueOf(3), Utils.leField("qtd", context, Integer.class));
        assertEquals("Ana", Utils.leField("nome", context, String.class));
        assertEquals(Long.valueOf(7L), Utils.leField("id", context, Long.class));
        assertEquals(Boolean.TRUE, Utils.leField("ativo", context, Boolean.class));
        assertTrue(context.getSharedPreferences("user_preference", Context.MODE_PRIVATE).contains("nome"));

        // A missing key gives a default instead of null: -999 for Integer and Long, false for
        // Boolean and an empty string for String.
        assertEquals(Integer.valueOf(-999), Utils.leField("outro", context, Integer.class));
        assertEquals("", Utils.leField("outro", context, String.class));
        assertEquals(Long.valueOf(-999L), Utils.leField("outro", context, Long.class));
        assertEquals(Boolean.FALSE, Utils.leField("outro", context, Boolean.class));
    }

    @Test
    public void networkHelpersFollowTheActiveNetwork() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(Utils.isOnline(context));
        assertTrue(Utils.isWifiConectado(context));

        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTING));
        // A network that is only connecting already counts as online.
        assertTrue(Utils.isOnline(context));
        // isWifiConectado needs the active network to be of the Wi-Fi type.
        assertFalse(Utils.isWifiConectado(context));

        shadowOf(manager).setActiveNetworkInfo(null);
        // With no active network both helpers return false rather than failing on null.
        assertFalse(Utils.isOnline(context));
        assertFalse(Utils.isWifiConectado(context));
    }

    @Test
    public void largeScreensAreTablets() {
        // Only the screen size qualifier changes: normal does not count as a tablet, large does.
        RuntimeEnvironment.setQualifiers("normal");
        assertFalse(Utils.isTablet(context));
        RuntimeEnvironment.setQualifiers("large");
        assertTrue(Utils.isTablet(context));
    }

    @Test
    public void keyboardHelpersActOnTheFocusedView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText field = new EditText(activity);
        activity.setContentView(field);
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        Utils.requestFocus(field, activity);
        assertTrue(field.hasFocus());
        // requestFocus also changes the window's soft input mode; the test pins the exact value it
        // sets.
        assertEquals(5, activity.getWindow().getAttributes().softInputMode);

        keyboard.showSoftInput(field, 0);
        // The shadow's current focus is set so that hideSoftKeyboard, which acts on the focused
        // view, has one to hide from.
        shadowOf(activity).setCurrentFocus(field);
        Utils.hideSoftKeyboard(activity);
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }

    @Test
    public void textHelpersStripOuterQuotesAndNewLines() {
        // removeQuotes strips the outer pair of quotes and keeps inner ones; text without them and
        // a lone quote come back unchanged.
        assertEquals("a\"b", Utils.removeQuotes("\"a\"b\""));
        assertEquals("a\"b", Utils.removeQuotes("a\"b"));
        assertEquals("\"", Utils.removeQuotes("\""));
        // Only line feeds are removed; the carriage return stays.
        assertEquals("ab\r", Utils.removeBreakLines("a\nb\r\n"));
    }
}
