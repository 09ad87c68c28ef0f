// Stand-in for the Kontakt SDK's API wrapper of the triggers endpoints, built on its Retrofit service.
package com.kontakt.sdk.android.cloud.api;

import com.kontakt.sdk.android.cloud.api.service.TriggersService;

public class TriggersApi {

    private final TriggersService service;

    public TriggersApi(TriggersService service) {
        this.service = service;
    }
}
