// Stand-in for the Kontakt SDK's API wrapper of the notifications endpoints, built on its Retrofit service.
package com.kontakt.sdk.android.cloud.api;

import com.kontakt.sdk.android.cloud.api.service.NotificationsService;

public class NotificationsApi {

    private final NotificationsService service;

    public NotificationsApi(NotificationsService service) {
        this.service = service;
    }
}
