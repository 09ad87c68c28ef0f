// Stand-in for the Kontakt SDK's Retrofit service of the configs endpoints (no endpoint is called here).
package com.kontakt.sdk.android.cloud.api.service;

public interface ConfigsService {
}
