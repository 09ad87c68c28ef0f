/*
 * Builds one configured HTTP client for a REST API and hands out typed API objects over it. The
 * private constructor checks the key and base URL. It then builds an OkHttp client whose
 * interceptor stamps the version and key headers on every request, and wraps that client in a
 * Retrofit instance whose Gson converter uses custom adapters for Device, Config and Action. That
 * same Retrofit instance goes to both ServicesFactory and ErrorUtils. Each accessor such as
 * devices() or venues() wraps a service interface from the shared factory in a new API object on
 * every call, so all of them go through the one client and its headers.
 */
package com.kontakt.sdk.android.cloud;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.kontakt.sdk.android.cloud.adapter.ActionTypeAdapter;
import com.kontakt.sdk.android.cloud.adapter.ConfigTypeAdapter;
import com.kontakt.sdk.android.cloud.adapter.DeviceTypeAdapter;
import com.kontakt.sdk.android.cloud.api.ActionsApi;
import com.kontakt.sdk.android.cloud.api.ActivitiesApi;
import com.kontakt.sdk.android.cloud.api.CommandsApi;
import com.kontakt.sdk.android.cloud.api.ConfigsApi;
import com.kontakt.sdk.android.cloud.api.DevicesApi;
import com.kontakt.sdk.android.cloud.api.EventsApi;
import com.kontakt.sdk.android.cloud.api.FirmwaresApi;
import com.kontakt.sdk.android.cloud.api.ManagersApi;
import com.kontakt.sdk.android.cloud.api.NamespacesApi;
import com.kontakt.sdk.android.cloud.api.NotificationsApi;
import com.kontakt.sdk.android.cloud.api.PresetsApi;
import com.kontakt.sdk.android.cloud.api.ProximitiesApi;
import com.kontakt.sdk.android.cloud.api.TriggersApi;
import com.kontakt.sdk.android.cloud.api.VenuesApi;
import com.kontakt.sdk.android.cloud.api.service.ActionsService;
import com.kontakt.sdk.android.cloud.api.service.ActivitiesService;
import com.kontakt.sdk.android.cloud.api.service.CommandsService;
import com.kontakt.sdk.android.cloud.api.service.ConfigsService;
import com.kontakt.sdk.android.cloud.api.service.DevicesService;
import com.kontakt.sdk.android.cloud.api.service.EventsService;
import com.kontakt.sdk.android.cloud.api.service.FirmwaresService;
import com.kontakt.sdk.android.cloud.api.service.ManagersService;
import com.kontakt.sdk.android.cloud.api.service.NamespacesService;
import com.kontakt.sdk.android.cloud.api.service.NotificationsService;
import com.kontakt.sdk.android.cloud.api.service.PresetsService;
import com.kontakt.sdk.android.cloud.api.service.ProximitiesService;
import com.kontakt.sdk.android.cloud.api.service.TriggersService;
import com.kontakt.sdk.android.cloud.api.service.VenuesService;
import com.kontakt.sdk.android.cloud.util.ErrorUtils;
import com.kontakt.sdk.android.common.KontaktSDK;
import com.kontakt.sdk.android.common.model.Action;
import com.kontakt.sdk.android.common.model.Config;
import com.kontakt.sdk.android.common.model.Device;
import com.kontakt.sdk.android.common.util.SDKPreconditions;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Main class to integrate with Kontakt.io REST API. Use newInstance methods to create new service instance.
 * <p>
 * Each type of endpoint is exposed through its own API object, created by the methods of
 * the {@link IKontaktCloud} interface.
 */
public class KontaktCloud implements IKontaktCloud {

    public static final String API_URL = "https://api.kontakt.io";
    /**
     * Sent only in the Accept header; with the value 10 that header ends in ";version=10".
     */
    public static final int API_VERSION = 10;

    /**
     * Built once in the constructor from the single Retrofit instance; every accessor below draws
     * its service from it, so all share one client and one header setup.
     */
    private final ServicesFactory servicesFactory;

    /**
     * Creates service instance with default API url and API version, using the api key
     * held by {@link com.kontakt.sdk.android.common.KontaktSDK}.
     *
     * @return {@link KontaktCloud} instance.
     */
    public static KontaktCloud newInstance() {
        // Reads the key from the SDK singleton at call time; a key that is null or empty there
        // fails the constructor's precondition check instead of producing a client.
        return new KontaktCloud(KontaktSDK.getInstance().getApiKey(), API_URL, API_VERSION);
    }

    /**
     * Creates service instance with default API url and API version.
     *
     * @param apiKey string value of api key sent with every request.
     * @return {@link KontaktCloud} instance.
     */
    public static KontaktCloud newInstance(String apiKey) {
        return new KontaktCloud(apiKey, API_URL, API_VERSION);
    }

    private KontaktCloud(String apiKey, String apiUrl, int apiVersion) {
        // Both checks run before anything is built, so a bad key or URL fails at once; apiVersion
        // is not checked and is sent as given.
        SDKPreconditions.checkNotNullOrEmpty(apiKey, "Kontakt Cloud - empty api key.");
        SDKPreconditions.checkNotNullOrEmpty(apiUrl, "Kontakt Cloud - empty api url.");
        // The client is built first because Retrofit takes it as a finished object, so the headers
        // it adds cover every service created from this instance later.
        Retrofit retrofit = buildRetrofit(apiUrl, buildHttpClient(apiKey, apiVersion));
        servicesFactory = ServicesFactory.newInstance(retrofit);
        // ErrorUtils is handed the same Retrofit instance that the factory uses.
        ErrorUtils.initialize(retrofit);
    }

    @Override
    public ActionsApi actions() {
        // Each call wraps a service from the shared factory in a new ActionsApi object; the
        // accessors below follow the same pattern, each with its own service interface.
        return new ActionsApi(servicesFactory.createService(ActionsService.class));
    }

    @Override
    public DevicesApi devices() {
        return new DevicesApi(servicesFactory.createService(DevicesService.class));
    }

    @Override
    public VenuesApi venues() {
        return new VenuesApi(servicesFactory.createService(VenuesService.class));
    }

    @Override
    public ConfigsApi configs() {
        return new ConfigsApi(servicesFactory.createService(ConfigsService.class));
    }

    @Override
    public ManagersApi managers() {
        return new ManagersApi(servicesFactory.createService(ManagersService.class));
    }

    @Override
    public FirmwaresApi firmwares() {
        return new FirmwaresApi(servicesFactory.createService(FirmwaresService.class));
    }

    @Override
    public ProximitiesApi proximities() {
        return new ProximitiesApi(servicesFactory.createService(ProximitiesService.class));
    }

    @Override
    public NamespacesApi namespaces() {
        return new NamespacesApi(servicesFactory.createService(NamespacesService.class));
    }

    @Override
    public CommandsApi commands() {
        return new CommandsApi(servicesFactory.createService(CommandsService.class));
    }

    @Override
    public EventsApi events() {
        return new EventsApi(servicesFactory.createService(EventsService.class));
    }

    @Override
    public PresetsApi presets() {
        return new PresetsApi(servicesFactory.createService(PresetsService.class));
    }

    @Override
    public TriggersApi triggers() {
        return new TriggersApi(servicesFactory.createService(TriggersService.class));
    }

    private NotificationsApi notificationsApi() {
        return new NotificationsApi(servicesFactory.createService(NotificationsService.class));
    }

    @Override
    public ActivitiesApi activities() {
        return new ActivitiesApi(servicesFactory.createService(ActivitiesService.class));
    }

    private Retrofit buildRetrofit(String apiBaseUrl, OkHttpClient okHttpClient) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Device, Config and Action are read and written through custom adapters instead of Gson's
        // field reflection; the three registrations must happen before create(), which freezes the
        // configuration.
        gsonBuilder.registerTypeAdapter(Device.class, new DeviceTypeAdapter());
        gsonBuilder.registerTypeAdapter(Config.class, new ConfigTypeAdapter());
        gsonBuilder.registerTypeAdapter(Action.class, new ActionTypeAdapter());
        // Pretty printing only adds whitespace to JSON that Gson writes, such as request bodies
        // built by the converter.
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();

        // Retrofit's builder rejects a base URL it cannot parse with IllegalArgumentException, so
        // a malformed apiUrl that passed the emptiness check fails here.
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl(apiBaseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient);

        return retrofitBuilder.build();
    }

    private OkHttpClient buildHttpClient(final String apiKey, final int apiVersion) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Adds the API version and api key headers to every request
        final Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();

                // header() replaces any value the request already carried under the same name, so
                // these two values win over anything set on a single call; method and body are
                // carried over unchanged.
                Request.Builder requestBuilder = original.newBuilder().header("Accept", "application/vnd.com.kontakt+json;version=" + apiVersion)
                        .header("Api-Key", apiKey)
                        .method(original.method(), original.body());

                // As an application interceptor added with addInterceptor, this runs once per
                // call, even when OkHttp follows redirects, and proceed passes the rewritten
                // request down the chain.
                return chain.proceed(requestBuilder.build());
            }
        };

        builder.addInterceptor(interceptor);

        return builder.build();
    }

}
