package velrato.android.common.structure.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Utility to determine whether a certain locale is supported in the app.
 */
public final class LocaleUtils {
    /**
     * Find a locale that the app supports for this device
     * @return The found locale on this device, or English if none is found
     */
    public static Locale findSupportedLocale() {
        Locale locale = Locale.getDefault();
        // Returns the first available platform locale whose language matches the default, which
        // may differ from the default in country.
        if (isSupportedLocale(locale)) {
            String language = locale.getLanguage();
            for (Locale supportedLocale : Locale.getAvailableLocales()) {
                if (supportedLocale.getLanguage().equals(language)) {
                    return supportedLocale;
                }
            }
        }
        return Locale.ENGLISH;
    }

    /**
     * Check if the language of the given locale is localized in the app
     * @param locale Locale to check
     * @return True if supported, false otherwise
     */
    private static boolean isSupportedLocale(Locale locale) {
        String language = locale.getLanguage();
        // Only the language code is compared, so any country variant of a listed language counts
        // as supported.
        List<String> supportedLanguages = Arrays.asList("en", "nl", "de", "es", "fr", "pt", "it", "ru", "tr", "pl", "lt", "lv", "el", "nb");
        return supportedLanguages.contains(language);
    }

    /**
     * Finds all the supported locales in this platform
     * @return The supported locales
     */
    public static List<Locale> getSupportedLocales() {
        List<Locale> supportedLocales = new ArrayList<>();
        // May hold several locales per language, one for each country variant the platform offers.
        for (Locale locale : Locale.getAvailableLocales()) {
            if (isSupportedLocale(locale)) {
                supportedLocales.add(locale);
            }
        }

        return supportedLocales;
    }
}
