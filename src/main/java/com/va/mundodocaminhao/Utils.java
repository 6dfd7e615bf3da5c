/*
 * Static helpers used across the app: soft-keyboard and focus control, network and screen-size
 * checks, a day count between two dd/MM/yyyy strings, check-digit validation of 14-character CNPJ
 * and 11-character CPF strings, typed writes and reads on one SharedPreferences file, and small
 * string cleanups. The class holds no state of its own. gravaField and leField share state only
 * through the preferences file named by the file_user_preference string resource, so a key should
 * be read back with the same type it was written with.
 */
package com.va.mundodocaminhao;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.InputMismatchException;

public class Utils {
    /**
     * Does nothing when no view in the activity has focus, because the window token the keyboard
     * is hidden from comes from the focused view.
     */
    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }

    /**
     * True only when an active network exists and its type is Wi-Fi; a connected mobile network,
     * or no network at all, gives false.
     */
    public static boolean isWifiConectado(Context context) {
        ConnectivityManager connManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connManager.getActiveNetworkInfo();
        if (netInfo != null) {
            if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return true;
            }

            return false;
        } else {
            return false;
        }
    }

    /**
     * A network that is still connecting counts as online, so true does not promise a usable
     * connection yet.
     */
    public static boolean isOnline(Context ctx) {
        ConnectivityManager connMgr = (ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }


    /**
     * The soft keyboard is forced visible only if the view actually took focus; a view that
     * refuses focus leaves the window's input mode unchanged.
     */
    public static void requestFocus(View view, Activity activity) {
        if (view.requestFocus()) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }

    }


    public static boolean isTablet(Context context) {
        // Masking keeps only the size bits of screenLayout, so the comparison picks out large and
        // extra-large screens.
        int screenSize = context.getResources().getConfiguration().screenLayout    & Configuration.SCREENLAYOUT_SIZE_MASK;

        return screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }


    /**
     * Both strings must match dd/MM/yyyy exactly; with leniency off, an impossible day or month
     * throws ParseException instead of rolling over into the next month.
     */
    public static int calcularDiferencaDias(String src, String dst) throws ParseException {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            dateFormat.setLenient(false);

            Date date1 = dateFormat.parse(src);
            Date date2 = dateFormat.parse(dst);
            long time1 = date1.getTime();
            long time2 = date2.getTime();

        // The extra hour keeps a 23-hour daylight-saving day from truncating to one day less. For
        // dates five days apart, 5 × 86400000 + 3600000 = 435600000 ms, which divides down to 5.
        // When dst is before src, the hour is taken away instead.
        long diff = time2 - time1 + (time2 >= time1 ? 3600000L : -3600000L);
        int diffDate = (int)(diff / 86400000L);
        // Negating makes the result src minus dst in days: if dst is five days after src the
        // method returns -5, and if dst is five days before src it returns 5.
        diffDate *= -1;
        return diffDate;

    }

    /**
     * Returns false for null, for any length other than 14, and for all zeros; otherwise it
     * recomputes both check digits from the string and compares them.
     */
    public static boolean isCNPJ(String CNPJ) {
        if (CNPJ != null && CNPJ.length() == 14) {
            if (CNPJ.equals("00000000000000")) {
                return false;
            } else {
                String cnpjBase = CNPJ.substring(0, 12);
                char[] c = CNPJ.toCharArray();
                int i = 0;

                int peso;
                int dig;
                int soma1;
                // First check digit: positions 0–3 get weights 5 down to 2 and positions 4–11 get
                // weights 9 down to 2; characters outside '0'–'9' add nothing to the sum.
                for(soma1 = 0; i < 4; ++i) {
                    peso = 6 - (i + 1);
                    dig = c[i];
                    if (dig - 48 >= 0 && dig - 48 <= 9) {
                        soma1 += (dig - 48) * peso;
                    }
                }

                for(i = 0; i < 8; ++i) {
                    peso = 10 - (i + 1);
                    dig = c[i + 4];
                    if (dig - 48 >= 0 && dig - 48 <= 9) {
                        soma1 += (dig - 48) * peso;
                    }
                }

                // Remainders 0 and 1 give 11 and 10, which both become digit 0; a sum of 102
                // leaves remainder 3 and gives digit 8.
                dig = 11 - soma1 % 11;
                cnpjBase = cnpjBase + (dig != 10 && dig != 11 ? Integer.toString(dig) : "0");
                int soma2 = 0;

                // Second check digit: weights 6 down to 2 on positions 0–4 and 9 down to 2 on
                // positions 5–12, so the string's own thirteenth character is part of this sum.
                for(i = 0; i < 5; ++i) {
                    peso = 7 - (i + 1);
                    dig = c[i];
                    if (dig - 48 >= 0 && dig - 48 <= 9) {
                        soma2 += (dig - 48) * peso;
                    }
                }

                for(i = 0; i < 8; ++i) {
                    peso = 10 - (i + 1);
                    dig = c[i + 5];
                    if (dig - 48 >= 0 && dig - 48 <= 9) {
                        soma2 += (dig - 48) * peso;
                    }
                }

                dig = 11 - soma2 % 11;
                cnpjBase = cnpjBase + (dig != 10 && dig != 11 ? Integer.toString(dig) : "0");
                // The first 12 characters of cnpjBase come from CNPJ itself, so this comparison
                // decides only on the two computed digits against the last two characters.
                return CNPJ.equals(cnpjBase);
            }
        } else {
            return false;
        }
    }

    public static boolean isCPF(String CPF) {

        // A string of one repeated digit satisfies the check-digit arithmetic, so those values are
        // rejected up front, together with any length other than 11.
        if (!CPF.equals("00000000000") && !CPF.equals("11111111111") && !CPF.equals("22222222222") && !CPF.equals("33333333333") && !CPF.equals("44444444444") && !CPF.equals("55555555555") && !CPF.equals("66666666666") && !CPF.equals("77777777777") && !CPF.equals("88888888888") && !CPF.equals("99999999999") && (CPF.length() == 11)) {
            char dig10;
            char dig11;
            int sm;
            int r;
            int num;
            int weight;

            try {
                sm = 0;

                int i;
                // First digit: characters 0–8 are weighted 10 down to 2, and a remainder of 0 or 1
                // gives digit 0; for example, a sum of 295 leaves remainder 9 and gives digit 2.
                for(i = 10; i > 1; --i) {
                    num = CPF.charAt(10 - i) - 48;
                    sm += num * i;
                }

                r = 11 - sm % 11;
                if (r != 10 && r != 11) {
                    dig10 = (char)(r + 48);
                } else {
                    dig10 = '0';
                }

                sm = 0;
                weight = 11;

                // Second digit: characters 0–9 are weighted 11 down to 2, so the string's own
                // tenth character, not the computed dig10, feeds this sum; both digits must then
                // match for true.
                for(i = 0; i < 10; ++i) {
                    num = CPF.charAt(i) - 48;
                    sm += num * weight;
                    --weight;
                }

                r = 11 - sm % 11;
                if (r != 10 && r != 11) {
                    dig11 = (char)(r + 48);
                } else {
                    dig11 = '0';
                }

                return dig10 == CPF.charAt(9) && dig11 == CPF.charAt(10);
            } catch (InputMismatchException e) {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * The runtime class of field picks the setter, so field must be non-null. Types other than
     * Integer, String, Long and Boolean write nothing, though commit still runs synchronously.
     */
    public static <T> void gravaField(String key, T field, Context contexto) {
        String pref = contexto.getResources().getString(R.string.file_user_preference);
        SharedPreferences sharedPref = contexto.getSharedPreferences(pref,  Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        if (field.getClass().equals(Integer.class)) {
            editor.putInt(key, Integer.valueOf(field.toString()));
        }

        if (field.getClass().equals(String.class)) {
            editor.putString(key, field.toString());
        }

        if (field.getClass().equals(Long.class)) {
            editor.putLong(key, Long.valueOf(field.toString()));
        }

        if (field.getClass().equals(Boolean.class)) {
            editor.putBoolean(key, Boolean.parseBoolean(field.toString()));
        }

        editor.commit();
    }

    /**
     * A missing key gives -999 for Integer and Long, an empty string for String and false for
     * Boolean; any other class returns null without reading.
     */
    public static <T> T leField(String key, Context context, Class<T> classeT) {
        String pref = context.getResources().getString(R.string.file_user_preference);
        SharedPreferences sharedPref = context.getSharedPreferences(pref,  Context.MODE_PRIVATE);
        if (classeT.equals(Integer.class)) {
            return (T) new Integer(sharedPref.getInt(key, -999));
        } else if (classeT.equals(String.class)) {
            return (T) sharedPref.getString(key, "");
        } else if (classeT.equals(Long.class)) {
            return (T) new Long(sharedPref.getLong(key, -999L));
        } else {
            return classeT.equals(Boolean.class) ? (T) new Boolean(sharedPref.getBoolean(key, false)) : null;
        }
    }

    @NonNull
    public static String removeQuotes(@NonNull String str) {
        if (str == null) {
            throw new NullPointerException("str is marked non-null but is null");
        } else {
            // Only one surrounding pair of double quotes is stripped, so two quotes alone become
            // an empty string; a lone quote character is kept because the length must exceed 1.
            if (str.length() > 1 && str.startsWith("\"") && str.endsWith("\"")) {
                str = str.substring(1, str.length() - 1);
            }

            return str;
        }
    }


    @NonNull
    public static String removeBreakLines(@NonNull String text) {
        if (text == null) {
            throw new NullPointerException("str is marked non-null but is null");
        } else {
            // replaceAll treats the argument as a regular expression that matches only line feeds,
            // so carriage returns in CRLF text remain.
            return text.replaceAll("\n", "");
        }
    }
}
