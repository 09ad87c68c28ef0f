// Stand-in for the Kontakt SDK's API wrapper of the firmwares endpoints, built on its Retrofit service.
package com.kontakt.sdk.android.cloud.api;

import com.kontakt.sdk.android.cloud.api.service.FirmwaresService;

public class FirmwaresApi {

    private final FirmwaresService service;

    public FirmwaresApi(FirmwaresService service) {
        this.service = service;
    }
}
