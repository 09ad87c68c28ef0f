// Stand-in for the Kontakt SDK's API wrapper of the venues endpoints, built on its Retrofit service.
package com.kontakt.sdk.android.cloud.api;

import com.kontakt.sdk.android.cloud.api.service.VenuesService;

public class VenuesApi {

    private final VenuesService service;

    public VenuesApi(VenuesService service) {
        this.service = service;
    }
}
