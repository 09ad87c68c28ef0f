// Stand-in for the Kontakt SDK's API wrapper of the activities endpoints, built on its Retrofit service.
package com.kontakt.sdk.android.cloud.api;

import com.kontakt.sdk.android.cloud.api.service.ActivitiesService;

public class ActivitiesApi {

    private final ActivitiesService service;

    public ActivitiesApi(ActivitiesService service) {
        this.service = service;
    }
}
