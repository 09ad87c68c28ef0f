// Stand-in for the Kontakt SDK's API wrapper of the configs endpoints, built on its Retrofit service.
package com.kontakt.sdk.android.cloud.api;

import com.kontakt.sdk.android.cloud.api.service.ConfigsService;

public class ConfigsApi {

    private final ConfigsService service;

    public ConfigsApi(ConfigsService service) {
        this.service = service;
    }
}
