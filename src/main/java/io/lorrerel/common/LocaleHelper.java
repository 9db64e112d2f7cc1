/*
 * Works out the app's display locale and language code. getPersistedLocale reads a language tag
 * saved in default shared preferences and turns it into a Locale. wrapContext then applies that
 * locale through updateResources or updateResourcesLegacy, depending on the SDK level. Both apply
 * paths also call Locale.setDefault. That global default is what getLanguageCode reads, so it
 * should be called after wrapping to see the chosen locale.
 */
package io.lorrerel.common;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

public class LocaleHelper {

    private static final String TAG = "LocaleHelper";

    /**
     * Reads the language stored under "LorreRel.Locale.Helper.Selected.Language". With nothing
     * stored it falls back to defaultLocale as "lang" or "lang-COUNTRY", for example "ko-KR".
     */
    @Deprecated
    public static Locale getPersistedLocale(Context context, Locale defaultLocale) {
        Locale locale;
        // Locale 출력
        Log.d(TAG, "getPersistedData default locale - " + defaultLocale.getLanguage() + ", " + defaultLocale.getCountry());

        // For example, language "ko" with country "KR" gives "ko-KR"; with an empty country only
        // "ko" is used.
        String lang = defaultLocale.getLanguage();
        if (!TextUtils.isEmpty(defaultLocale.getCountry())) {
            lang += "-" + defaultLocale.getCountry();
        }
        String stringlocale = PreferenceManager.getDefaultSharedPreferences(context).getString("LorreRel.Locale.Helper.Selected.Language", lang);
        Log.d(TAG, "getPersistedData stringlocale - " + stringlocale);

        try {
            // "ko-KR" splits into two parts and gives Locale("ko", "KR"), and "en" gives
            // Locale("en"). A tag with three or more parts, such as "zh-Hant-TW", falls back to
            // Locale.getDefault().
            String[] split = stringlocale.split("-");
            if (split != null) {
                if (split.length == 2) {
                    locale = new Locale(split[0], split[1]);
                } else if (split.length == 1) {
                    locale = new Locale(split[0]);
                } else {
                    locale = Locale.getDefault();
                }
            } else {
                locale = Locale.getDefault();
            }
        } catch(Exception e) {
            locale = Locale.getDefault();
        }

        Log.d(TAG, "getPersistedData result - " + locale.getLanguage() + ", " + locale.getCountry());

        return locale;
    }
    @Deprecated
    public static Context wrapContext(Context context) {
        // Both branches pass Locale.getDefault() as the fallback, so with nothing stored the
        // current default locale is kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return updateResources(context, getPersistedLocale(context, Locale.getDefault()));
        }
        return updateResourcesLegacy(context, getPersistedLocale(context, Locale.getDefault()));
    }
    /**
     * Derives the code from the JVM default locale only; the context argument is not read.
     */
    public static String getLanguageCode(Context context) {
        String language = Locale.getDefault().getLanguage();
        String country = null;

        // An empty language yields "en". A "zh" language yields "zh-Hans" when the country is
        // empty or CN, and "zh-Hant" for any other country, such as TW.
        if (TextUtils.isEmpty(language)) {
            return "en";
        } else if ("zh".toLowerCase(Locale.ENGLISH).equals(language.toLowerCase(Locale.ENGLISH))) {
            country = Locale.getDefault().getCountry();
            if (TextUtils.isEmpty(country)) {
                language = "zh-Hans";
            } else if ("CN".toLowerCase(Locale.ENGLISH).equals(country.toLowerCase(Locale.ENGLISH))) {
                language = "zh-Hans";
            } else {
                language = "zh-Hant";
            }
        } else if ("in".toLowerCase(Locale.ENGLISH).equals(language.toLowerCase(Locale.ENGLISH))) {
            language = "id";
        }
        return language;
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static Context updateResources(Context context, Locale locale) {
        Log.d(TAG, "updateResources - " + locale.getLanguage() + ", " + locale.getCountry());
        // Changes the process-wide default locale, which later calls to getLanguageCode and
        // getPersistedLocale's fallback read.
        Locale.setDefault(locale);

        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);

        // Returns a new context carrying the configuration; the caller must use the returned
        // context, not the one passed in.
        return context.createConfigurationContext(configuration);
    }

    private static Context updateResourcesLegacy(Context context, Locale locale) {
        Log.d(TAG, "updateResourcesLegacy - " + locale.getLanguage() + ", " + locale.getCountry());
        Locale.setDefault(locale);

        Resources resources = context.getResources();

        Configuration configuration = resources.getConfiguration();
        // Older API: the configuration is changed in place, and the same context is returned.
        configuration.locale = locale;

        // Configuration.setLayoutDirection exists only from API 17, so it is skipped on earlier
        // devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLayoutDirection(locale);
        }

        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        return context;
    }

}
