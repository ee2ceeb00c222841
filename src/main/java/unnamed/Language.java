/*
 * Languages offered for selection, each pairing a Locale with the display name that toString
 * returns, so a list of constants prints as those names.
 */
package unnamed;

import java.util.Locale;

public enum Language {

    ENGLISH(Locale.ENGLISH, "English"),
    FRENCH(Locale.FRENCH, "Fran\u00e7ais"),



    KOREAN(Locale.KOREAN, "\ud55c\uad6d\uc5b4"),

    JAPANESE(Locale.JAPANESE, "\u65e5\u672c\u8a9e"),

    ITALIAN(Locale.ITALIAN, "Italiano"),

    /**
     * Languages without a Locale constant are built from their language code.
     */
    INDONESIA(new Locale("id"), "Indonesia"),


    SPANISH(new Locale("es"), "Espa\u00f1ol"),

    PORTUGUESE(new Locale("pt"), "Portugu\u00eas"),

    RUSSIAN(new Locale("ru"), "P\u0443\u0441\u0441\u043a\u0438\u0439"),

    TURKISH(new Locale("tr"), "T\u00fcrk\u00e7e"),

    THAI(new Locale("th"), "\u0e44\u0e17\u0e22"),

    VIETNAM(new Locale("vi"), "Ti\u1ebfng Vi\u1ec7t");

    private final Locale locale;
    private final String displayName;

    /**
     * A null locale would fail when the enum class loads, since every constant is built then.
     */
    Language(Locale locale, String displayName) {
        if (locale == null) {
            throw new IllegalStateException("locale == null");
        }
        this.locale = locale;
        this.displayName = displayName;
    }

    public Locale getLocale() {
        return locale;
    }

    @Override
    public String toString() {
        return displayName;
    }
}
