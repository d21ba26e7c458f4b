/*
 * Builds a language code from the first locale of the context's configuration, joining the
 * language and the country with an underscore.
 */
package com.weltetia.sdk.language;

import android.content.Context;

import java.util.Locale;

public class LanguageUtil {

    /**
     * The app's language, e.g. "zh_CN", "en_US", "th_TH".
     */
    public static String getAppLanguageCode(Context context) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        // A locale without a country gives a trailing underscore, e.g. "en_".
        return locale.getLanguage() + "_" + locale.getCountry();
    }
}
