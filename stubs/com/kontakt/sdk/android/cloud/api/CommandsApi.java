// Stand-in for the Kontakt SDK's API wrapper of the commands endpoints, built on its Retrofit service.
package com.kontakt.sdk.android.cloud.api;

import com.kontakt.sdk.android.cloud.api.service.CommandsService;

public class CommandsApi {

    private final CommandsService service;

    public CommandsApi(CommandsService service) {
        this.service = service;
    }
}
