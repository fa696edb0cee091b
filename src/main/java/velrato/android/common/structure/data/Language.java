/*
 * Keeps the app's translations as bare language codes and derives Locale objects from them,
 * falling back to English for other device languages.
 */
package velrato.android.common.structure.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The languages the app is translated into.
 */
public final class Language {
    /**
     * ISO 639-1 codes without countries; getAppSupportedLocales returns them in this order.
     */
    private static final List<String> SUPPORTED = Arrays.asList("en", "nl", "de", "fr", "es", "it", "pt", "pl", "ru", "tr");

    private Language() {
    }

    /**
     * Builds a new list on each call, so a caller may change it without affecting others.
     */
    public static List<Locale> getAppSupportedLocales() {
        List<Locale> locales = new ArrayList<>();
        for (String language : SUPPORTED) {
            locales.add(new Locale(language));
        }
        return locales;
    }

    /**
     * The device's language when the app supports it, else English.
     */
    public static Locale getSupportedDeviceLocale() {
        Locale device = Locale.getDefault();
        // Only the language is compared and kept: a device locale of de_AT gives de, while ja_JP
        // gives English.
        return SUPPORTED.contains(device.getLanguage()) ? new Locale(device.getLanguage()) : Locale.ENGLISH;
    }
}
