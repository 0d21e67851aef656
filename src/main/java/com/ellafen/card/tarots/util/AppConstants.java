/*
 * Singleton of fixed values: preference keys for card choice, chosen position and horoscope title
 * and detail, the separator used when joining URL parts, and one day in milliseconds.
 */
package com.ellafen.card.tarots.util;

public final class AppConstants {
    public static final AppConstants INSTANCE = new AppConstants();

    private static final String chosenKey = "tarot_choosed";

    private static final String horoscopeDetailKey = "cunghd_detail";

    private static final String horoscopeTitleKey = "cunghd_title";

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long oneDayMillis = 86400000;

    /**
     * ApiClient puts this after each joined URL part, which gives Retrofit the trailing slash its
     * base URL needs.
     */
    private static final String pathSeparator = "/";

    private static final String positionKey = "tarot_choose_position";

    private AppConstants() {
    }

    public final String getHoroscopeDetailKey() {
        return horoscopeDetailKey;
    }

    public final String getHoroscopeTitleKey() {
        return horoscopeTitleKey;
    }

    public final String getChosenKey() {
        return chosenKey;
    }

    public final String getPositionKey() {
        return positionKey;
    }

    public final long getOneDayMillis() {
        return oneDayMillis;
    }

    public final String getPathSeparator() {
        return pathSeparator;
    }
}
