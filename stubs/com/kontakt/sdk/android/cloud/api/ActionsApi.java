// Stand-in for the Kontakt SDK's API wrapper of the actions endpoints, built on its Retrofit service.
package com.kontakt.sdk.android.cloud.api;

import com.kontakt.sdk.android.cloud.api.service.ActionsService;

public class ActionsApi {

    private final ActionsService service;

    public ActionsApi(ActionsService service) {
        this.service = service;
    }
}
