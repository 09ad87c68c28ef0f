// Stand-in for the Kontakt SDK's API wrapper of the presets endpoints, built on its Retrofit service.
package com.kontakt.sdk.android.cloud.api;

import com.kontakt.sdk.android.cloud.api.service.PresetsService;

public class PresetsApi {

    private final PresetsService service;

    public PresetsApi(PresetsService service) {
        this.service = service;
    }
}
