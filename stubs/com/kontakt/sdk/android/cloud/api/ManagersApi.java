// Stand-in for the Kontakt SDK's API wrapper of the managers endpoints, built on its Retrofit service.
package com.kontakt.sdk.android.cloud.api;

import com.kontakt.sdk.android.cloud.api.service.ManagersService;

public class ManagersApi {

    private final ManagersService service;

    public ManagersApi(ManagersService service) {
        this.service = service;
    }
}
