/*
 * Lists the supported app languages, each pairing an ISO language code with a string resource for
 * its display name, with EN as the default.
 */
package fwfm.app.modules.localization;

import android.support.annotation.StringRes;

import labwerk.fwfm.fwfm.R;

public enum FWFMLocale {
    EN("en", R.string.lang_en_item),
    DE("de", R.string.lang_de_item),
    ES("es", R.string.lang_es_item),
    FR("fr", R.string.lang_fr_item);

    public static FWFMLocale getDefault() {
        return EN;
    }

    private final String code;

    @StringRes
    private final int nameRes;

    FWFMLocale(String c, @StringRes int strRes) {
        code = c;
        nameRes = strRes;
    }

    public String getCode() {
        return code;
    }

    @StringRes
    public int getNameRes() {
        return nameRes;
    }
}
