// Stand-in for the Kontakt SDK's singleton: it holds the api key that KontaktCloud.newInstance() reads.
package com.kontakt.sdk.android.common;

public final class KontaktSDK {

    private static final KontaktSDK INSTANCE = new KontaktSDK();

    private volatile String apiKey;

    private KontaktSDK() {
    }

    public static KontaktSDK initialize(String apiKey) {
        INSTANCE.apiKey = apiKey;
        return INSTANCE;
    }

    public static KontaktSDK getInstance() {
        return INSTANCE;
    }

    public String getApiKey() {
        return apiKey;
    }
}
