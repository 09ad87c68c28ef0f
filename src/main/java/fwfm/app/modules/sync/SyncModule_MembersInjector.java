/*
 * Fills the injectable fields of a SyncModule from ten providers, one per field. create or the
 * constructor stores the providers, and injectMembers later calls get on each one and writes the
 * result straight into the matching field. The fields can be written directly because they have
 * package access and this class sits in the same package. Each injectMembers call asks every
 * provider again, so it is the providers that decide whether the same objects come back.
 */
package fwfm.app.modules.sync;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import fwfm.app.modules.achiv.AchivModule;
import fwfm.app.modules.floor.FloorModule;
import fwfm.app.modules.keystore.SafeKeyStore;
import fwfm.app.modules.museumContent.MuseumContentModule;
import fwfm.app.modules.navigationManager.NavigationManager;
import fwfm.app.modules.repo.PoiRepository;
import fwfm.app.modules.repo.SectionRepository;
import fwfm.app.modules.repo.TreasurehuntRepository;
import fwfm.app.networking.api.ApiScheme;

import javax.inject.Provider;

/**
 * Holds only the providers, so one injector can fill any number of SyncModule instances.
 */
public final class SyncModule_MembersInjector implements MembersInjector<SyncModule> {
  private final Provider<SectionRepository> mSectionRepositoryProvider;
  private final Provider<PoiRepository> mPoiRepositoryProvider;
  private final Provider<TreasurehuntRepository> mTreasureHuntRepositoryProvider;
  private final Provider<AchivModule> mAchivModuleProvider;
  private final Provider<MuseumContentModule> mMuseumContentModuleProvider;
  private final Provider<FloorModule> mFloorModuleProvider;
  private final Provider<Bus> mBusProvider;
  private final Provider<ApiScheme> mApiSchemeProvider;
  private final Provider<SafeKeyStore> mKeyStoreProvider;
  private final Provider<NavigationManager> navigationManagerProvider;

  /**
   * The assert checks only run when assertions are enabled in the runtime; otherwise a null
   * provider is stored and fails with NullPointerException once injectMembers calls get on it.
   */
  public SyncModule_MembersInjector(
      Provider<SectionRepository> mSectionRepositoryProvider,
      Provider<PoiRepository> mPoiRepositoryProvider,
      Provider<TreasurehuntRepository> mTreasureHuntRepositoryProvider,
      Provider<AchivModule> mAchivModuleProvider,
      Provider<MuseumContentModule> mMuseumContentModuleProvider,
      Provider<FloorModule> mFloorModuleProvider,
      Provider<Bus> mBusProvider,
      Provider<ApiScheme> mApiSchemeProvider,
      Provider<SafeKeyStore> mKeyStoreProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    assert mSectionRepositoryProvider != null;
    this.mSectionRepositoryProvider = mSectionRepositoryProvider;
    assert mPoiRepositoryProvider != null;
    this.mPoiRepositoryProvider = mPoiRepositoryProvider;
    assert mTreasureHuntRepositoryProvider != null;
    this.mTreasureHuntRepositoryProvider = mTreasureHuntRepositoryProvider;
    assert mAchivModuleProvider != null;
    this.mAchivModuleProvider = mAchivModuleProvider;
    assert mMuseumContentModuleProvider != null;
    this.mMuseumContentModuleProvider = mMuseumContentModuleProvider;
    assert mFloorModuleProvider != null;
    this.mFloorModuleProvider = mFloorModuleProvider;
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
    assert mApiSchemeProvider != null;
    this.mApiSchemeProvider = mApiSchemeProvider;
    assert mKeyStoreProvider != null;
    this.mKeyStoreProvider = mKeyStoreProvider;
    assert navigationManagerProvider != null;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  @Override
  public void injectMembers(SyncModule instance) {
    // A null instance is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in declaration order; if a provider's get throws, the fields already assigned
    // keep their new values and the rest keep their old ones.
    instance.mSectionRepository = mSectionRepositoryProvider.get();
    instance.mPoiRepository = mPoiRepositoryProvider.get();
    instance.mTreasureHuntRepository = mTreasureHuntRepositoryProvider.get();
    instance.mAchivModule = mAchivModuleProvider.get();
    instance.mMuseumContentModule = mMuseumContentModuleProvider.get();
    instance.mFloorModule = mFloorModuleProvider.get();
    instance.mBus = mBusProvider.get();
    instance.mApiScheme = mApiSchemeProvider.get();
    instance.mKeyStore = mKeyStoreProvider.get();
    instance.navigationManager = navigationManagerProvider.get();
  }

  /**
   * Same as the constructor; callers must pass the providers in this exact order, as each one is
   * bound to a field by position.
   */
  public static MembersInjector<SyncModule> create(
      Provider<SectionRepository> mSectionRepositoryProvider,
      Provider<PoiRepository> mPoiRepositoryProvider,
      Provider<TreasurehuntRepository> mTreasureHuntRepositoryProvider,
      Provider<AchivModule> mAchivModuleProvider,
      Provider<MuseumContentModule> mMuseumContentModuleProvider,
      Provider<FloorModule> mFloorModuleProvider,
      Provider<Bus> mBusProvider,
      Provider<ApiScheme> mApiSchemeProvider,
      Provider<SafeKeyStore> mKeyStoreProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    return new SyncModule_MembersInjector(
        mSectionRepositoryProvider,
        mPoiRepositoryProvider,
        mTreasureHuntRepositoryProvider,
        mAchivModuleProvider,
        mMuseumContentModuleProvider,
        mFloorModuleProvider,
        mBusProvider,
        mApiSchemeProvider,
        mKeyStoreProvider,
        navigationManagerProvider);
  }
}
