// Stand-in for the Kontakt SDK's API wrapper of the devices endpoints, built on its Retrofit service.
package com.kontakt.sdk.android.cloud.api;

import com.kontakt.sdk.android.cloud.api.service.DevicesService;

public class DevicesApi {

    private final DevicesService service;

    public DevicesApi(DevicesService service) {
        this.service = service;
    }
}
