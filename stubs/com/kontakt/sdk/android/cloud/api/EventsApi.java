// Stand-in for the Kontakt SDK's API wrapper of the events endpoints, built on its Retrofit service.
package com.kontakt.sdk.android.cloud.api;

import com.kontakt.sdk.android.cloud.api.service.EventsService;

public class EventsApi {

    private final EventsService service;

    public EventsApi(EventsService service) {
        this.service = service;
    }
}
