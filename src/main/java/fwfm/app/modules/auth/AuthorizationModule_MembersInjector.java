/*
 * Fills the two injected fields of an AuthorizationModule from the providers it holds. The static
 * create factory wraps both providers, and injectMembers calls get on each provider once per call
 * and assigns the results to mSafeKeyStore and then mApi.
 */
package fwfm.app.modules.auth;

import dagger.MembersInjector;

import fwfm.app.modules.keystore.SafeKeyStore;
import fwfm.app.networking.api.ApiScheme;

import javax.inject.Provider;

public final class AuthorizationModule_MembersInjector implements MembersInjector<AuthorizationModule> {
    private final Provider<SafeKeyStore> mSafeKeyStoreProvider;
    private final Provider<ApiScheme> mApiProvider;

    public AuthorizationModule_MembersInjector(Provider<SafeKeyStore> mSafeKeyStoreProvider, Provider<ApiScheme> mApiProvider) {
        assert mSafeKeyStoreProvider != null;
        this.mSafeKeyStoreProvider = mSafeKeyStoreProvider;
        assert mApiProvider != null;
        this.mApiProvider = mApiProvider;
    }

    @Override
    public void injectMembers(AuthorizationModule instance) {
        // A null target is rejected before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mSafeKeyStore = mSafeKeyStoreProvider.get();
        instance.mApi = mApiProvider.get();
    }

    public static MembersInjector<AuthorizationModule> create(Provider<SafeKeyStore> mSafeKeyStoreProvider, Provider<ApiScheme> mApiProvider) {
        return new AuthorizationModule_MembersInjector(mSafeKeyStoreProvider, mApiProvider);
    }
}
