// Stand-in for the Kontakt SDK's API wrapper of the proximities endpoints, built on its Retrofit service.
package com.kontakt.sdk.android.cloud.api;

import com.kontakt.sdk.android.cloud.api.service.ProximitiesService;

public class ProximitiesApi {

    private final ProximitiesService service;

    public ProximitiesApi(ProximitiesService service) {
        this.service = service;
    }
}
