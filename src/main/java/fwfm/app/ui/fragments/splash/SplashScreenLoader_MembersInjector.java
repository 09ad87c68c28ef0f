/*
 * Fills the four injectable fields of a SplashScreenLoader. It first delegates to an injector for
 * the AsyncTaskLoader supertype and then pulls one value from each provider. Providers are
 * captured once at construction, through create or the constructor, and queried again on every
 * injectMembers call.
 */
package fwfm.app.ui.fragments.splash;

import android.support.v4.content.AsyncTaskLoader;

import dagger.MembersInjector;

import fwfm.app.modules.achiv.AchivModule;
import fwfm.app.modules.auth.AuthorizationModule;
import fwfm.app.modules.sync.SyncModule;
import fwfm.app.networking.api.ApiScheme;

import javax.inject.Provider;

public final class SplashScreenLoader_MembersInjector implements MembersInjector<SplashScreenLoader> {
  /**
   * Typed on AsyncTaskLoader parameterised with SplashScreenLoader.Result, because that is the
   * loader's direct supertype whose members are injected first.
   */
  private final MembersInjector<AsyncTaskLoader<SplashScreenLoader.Result>> supertypeInjector;
  private final Provider<AuthorizationModule> mAuthorizationModuleProvider;
  private final Provider<ApiScheme> mApiSchemeProvider;
  private final Provider<SyncModule> mSyncModuleProvider;
  private final Provider<AchivModule> mAchivModuleProvider;

  public SplashScreenLoader_MembersInjector(
      MembersInjector<AsyncTaskLoader<SplashScreenLoader.Result>> supertypeInjector,
      Provider<AuthorizationModule> mAuthorizationModuleProvider,
      Provider<ApiScheme> mApiSchemeProvider,
      Provider<SyncModule> mSyncModuleProvider,
      Provider<AchivModule> mAchivModuleProvider) {
    // Effective only when assertions are enabled; without them a null argument surfaces later as a
    // NullPointerException inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mAuthorizationModuleProvider != null;
    this.mAuthorizationModuleProvider = mAuthorizationModuleProvider;
    assert mApiSchemeProvider != null;
    this.mApiSchemeProvider = mApiSchemeProvider;
    assert mSyncModuleProvider != null;
    this.mSyncModuleProvider = mSyncModuleProvider;
    assert mAchivModuleProvider != null;
    this.mAchivModuleProvider = mAchivModuleProvider;
  }

  @Override
  public void injectMembers(SplashScreenLoader instance) {
    // Fails fast on a null loader before the supertype injector or any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are injected before the loader's own, matching the order of the supertype
    // chain.
    supertypeInjector.injectMembers(instance);
    instance.mAuthorizationModule = mAuthorizationModuleProvider.get();
    instance.mApiScheme = mApiSchemeProvider.get();
    instance.mSyncModule = mSyncModuleProvider.get();
    instance.mAchivModule = mAchivModuleProvider.get();
  }

  /**
   * Equivalent to the constructor with identical argument order and preconditions.
   */
  public static MembersInjector<SplashScreenLoader> create(
      MembersInjector<AsyncTaskLoader<SplashScreenLoader.Result>> supertypeInjector,
      Provider<AuthorizationModule> mAuthorizationModuleProvider,
      Provider<ApiScheme> mApiSchemeProvider,
      Provider<SyncModule> mSyncModuleProvider,
      Provider<AchivModule> mAchivModuleProvider) {  
      return new SplashScreenLoader_MembersInjector(
      supertypeInjector, 
      mAuthorizationModuleProvider,
      mApiSchemeProvider,
      mSyncModuleProvider,
      mAchivModuleProvider);
  }
}
