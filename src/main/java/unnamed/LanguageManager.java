/*
 * Reads and writes the chosen Language in app preferences by enum name, and applies a Locale to
 * Resources. getSavedLanguage falls back to the system language when nothing usable is stored. It
 * then saves that choice so later calls read it back.
 */
package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

public final class LanguageManager {

    private static final String PREF_KEY_SUPPORTED_LANGUAGE = "pref_key_supported_language";

    public static Language getSavedLanguage() {
        Language supportedLanguage;

        try {
            // A missing key makes valueOf fail with NullPointerException, and an unknown name
            // fails with IllegalArgumentException; both lead to detection.
            supportedLanguage = Language.valueOf(AppPreferences.INSTANCE.getString(PREF_KEY_SUPPORTED_LANGUAGE, null));
        } catch (IllegalArgumentException | NullPointerException e) {
            supportedLanguage = detectDefaultLanguage();
            saveLanguage(supportedLanguage);
        }

        return supportedLanguage;
    }

    public static Locale getLocale(Resources resources) {
        return resources.getConfiguration().locale;
    }

    public static void setLocale(Resources resources, Locale locale) {
        Configuration configuration = resources.getConfiguration();

        // Configuration.setLocale exists from API 17, and older releases set the public field
        // instead; updateConfiguration then applies the change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale);
        } else {
            configuration.locale = locale;
        }
        resources.updateConfiguration(configuration, null);
    }

    public static void saveLanguage(Language supportedLanguage) {
        AppPreferences.INSTANCE.putString(PREF_KEY_SUPPORTED_LANGUAGE, supportedLanguage.name());
    }

    /**
     * Compares only the language part, so a system locale such as fr_CA picks FRENCH; no match
     * gives ENGLISH.
     */
    private static Language detectDefaultLanguage() {
        String systemLanguage = Locale.getDefault().getLanguage();
        for (Language language : Language.values()) {
            if (systemLanguage.equals(language.getLocale().getLanguage())) {
                return language;
            }
        }
        return Language.ENGLISH;
    }
}
