/*
 * Fills the PoiRepository and SafeKeyStore fields of a GetStartedModule. create wraps the two
 * providers, and injectMembers asks each for a value and assigns poiRepository and then keyStore.
 * GetStartedModule reads both fields in shouldShowGetStartedScreen, so they must be set before
 * that call.
 */
package fwfm.app.modules.getStarted;

import dagger.MembersInjector;

import fwfm.app.modules.keystore.SafeKeyStore;
import fwfm.app.modules.repo.PoiRepository;

import javax.inject.Provider;

public final class GetStartedModule_MembersInjector implements MembersInjector<GetStartedModule> {
    private final Provider<PoiRepository> poiRepositoryProvider;
    private final Provider<SafeKeyStore> keyStoreProvider;

    public GetStartedModule_MembersInjector(Provider<PoiRepository> poiRepositoryProvider, Provider<SafeKeyStore> keyStoreProvider) {
        // Each assert runs only with Java assertions enabled, so a null provider may otherwise be
        // stored.
        assert poiRepositoryProvider != null;
        this.poiRepositoryProvider = poiRepositoryProvider;
        assert keyStoreProvider != null;
        this.keyStoreProvider = keyStoreProvider;
    }

    @Override
    public void injectMembers(GetStartedModule instance) {
        // A null target fails fast instead of leaving fields unset.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.poiRepository = poiRepositoryProvider.get();
        instance.keyStore = keyStoreProvider.get();
    }

    public static MembersInjector<GetStartedModule> create(Provider<PoiRepository> poiRepositoryProvider, Provider<SafeKeyStore> keyStoreProvider) {
        return new GetStartedModule_MembersInjector(poiRepositoryProvider, keyStoreProvider);
    }
}
