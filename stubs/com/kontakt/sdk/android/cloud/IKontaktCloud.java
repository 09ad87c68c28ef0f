// Stand-in for the Kontakt SDK's cloud client interface: the API accessors that KontaktCloud implements.
package com.kontakt.sdk.android.cloud;

import com.kontakt.sdk.android.cloud.api.ActionsApi;
import com.kontakt.sdk.android.cloud.api.ActivitiesApi;
import com.kontakt.sdk.android.cloud.api.CommandsApi;
import com.kontakt.sdk.android.cloud.api.ConfigsApi;
import com.kontakt.sdk.android.cloud.api.DevicesApi;
import com.kontakt.sdk.android.cloud.api.EventsApi;
import com.kontakt.sdk.android.cloud.api.FirmwaresApi;
import com.kontakt.sdk.android.cloud.api.ManagersApi;
import com.kontakt.sdk.android.cloud.api.NamespacesApi;
import com.kontakt.sdk.android.cloud.api.PresetsApi;
import com.kontakt.sdk.android.cloud.api.ProximitiesApi;
import com.kontakt.sdk.android.cloud.api.TriggersApi;
import com.kontakt.sdk.android.cloud.api.VenuesApi;

public interface IKontaktCloud {

    ActionsApi actions();

    DevicesApi devices();

    VenuesApi venues();

    ConfigsApi configs();

    ManagersApi managers();

    FirmwaresApi firmwares();

    ProximitiesApi proximities();

    NamespacesApi namespaces();

    CommandsApi commands();

    EventsApi events();

    PresetsApi presets();

    TriggersApi triggers();

    ActivitiesApi activities();
}
