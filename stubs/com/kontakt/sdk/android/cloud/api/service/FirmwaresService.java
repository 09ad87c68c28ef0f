// Stand-in for the Kontakt SDK's Retrofit service of the firmwares endpoints (no endpoint is called here).
package com.kontakt.sdk.android.cloud.api.service;

public interface FirmwaresService {
}
