// Stand-in for the Kontakt SDK's factory of Retrofit services: each service is created by the given Retrofit.
package com.kontakt.sdk.android.cloud;

import retrofit2.Retrofit;

public class ServicesFactory {

    private final Retrofit retrofit;

    private ServicesFactory(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public static ServicesFactory newInstance(Retrofit retrofit) {
        return new ServicesFactory(retrofit);
    }

    public <T> T createService(Class<T> serviceClass) {
        return retrofit.create(serviceClass);
    }
}
