/*
 * Sets the ApiScheme field of a FloorModule from a provider. create wraps the provider, and each
 * injectMembers call asks it for a value and assigns mApiScheme.
 */
package fwfm.app.modules.floor;

import dagger.MembersInjector;

import fwfm.app.networking.api.ApiScheme;

import javax.inject.Provider;

public final class FloorModule_MembersInjector implements MembersInjector<FloorModule> {
    private final Provider<ApiScheme> mApiSchemeProvider;

    public FloorModule_MembersInjector(Provider<ApiScheme> mApiSchemeProvider) {
        // The assert runs only when Java assertions are enabled. Otherwise a null provider is
        // stored and fails at the first injectMembers call.
        assert mApiSchemeProvider != null;
        this.mApiSchemeProvider = mApiSchemeProvider;
    }

    @Override
    public void injectMembers(FloorModule instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mApiScheme = mApiSchemeProvider.get();
    }

    public static MembersInjector<FloorModule> create(Provider<ApiScheme> mApiSchemeProvider) {
        return new FloorModule_MembersInjector(mApiSchemeProvider);
    }
}
