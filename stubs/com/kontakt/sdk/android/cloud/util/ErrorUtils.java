// Stand-in for the Kontakt SDK's error helper: it keeps the Retrofit whose converters read error bodies.
package com.kontakt.sdk.android.cloud.util;

import retrofit2.Retrofit;

public final class ErrorUtils {

    private static Retrofit retrofit;

    private ErrorUtils() {
    }

    public static void initialize(Retrofit retrofit) {
        ErrorUtils.retrofit = retrofit;
    }
}
