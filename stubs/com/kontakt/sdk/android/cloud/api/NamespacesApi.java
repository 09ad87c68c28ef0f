// Stand-in for the Kontakt SDK's API wrapper of the namespaces endpoints, built on its Retrofit service.
package com.kontakt.sdk.android.cloud.api;

import com.kontakt.sdk.android.cloud.api.service.NamespacesService;

public class NamespacesApi {

    private final NamespacesService service;

    public NamespacesApi(NamespacesService service) {
        this.service = service;
    }
}
