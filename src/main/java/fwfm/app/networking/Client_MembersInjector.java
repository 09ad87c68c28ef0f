/*
 * Fills the three injected fields of a Client, wrapping each provider in a lazy holder. Each
 * dependency is resolved on its first get() and then reused by that Client. Injection must finish
 * before Client's interceptor handles a request, since the interceptor calls get() on these
 * fields.
 */
package fwfm.app.networking;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import fwfm.app.modules.auth.AuthorizationModule;
import fwfm.app.modules.localization.LocalizationModule;

import javax.inject.Provider;

public final class Client_MembersInjector implements MembersInjector<Client> {
  private final Provider<AuthorizationModule> mAuthorizationModuleProvider;
  private final Provider<LocalizationModule> mLocalizationModuleProvider;
  private final Provider<Bus> busProvider;

  public Client_MembersInjector(
      Provider<AuthorizationModule> mAuthorizationModuleProvider,
      Provider<LocalizationModule> mLocalizationModuleProvider,
      Provider<Bus> busProvider) {
    // These null checks run only when the JVM has assertions enabled.
    assert mAuthorizationModuleProvider != null;
    this.mAuthorizationModuleProvider = mAuthorizationModuleProvider;
    assert mLocalizationModuleProvider != null;
    this.mLocalizationModuleProvider = mLocalizationModuleProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(Client instance) {
    // Fails fast instead of leaving a Client with unset fields.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DoubleCheckLazy caches the first instance its provider returns, so each field yields one
    // object per Client.
    instance.mAuthorizationModule = DoubleCheckLazy.create(mAuthorizationModuleProvider);
    instance.mLocalizationModule = DoubleCheckLazy.create(mLocalizationModuleProvider);
    instance.bus = DoubleCheckLazy.create(busProvider);
  }

  /**
   * Static factory with the same effect as calling the constructor.
   */
  public static MembersInjector<Client> create(
      Provider<AuthorizationModule> mAuthorizationModuleProvider,
      Provider<LocalizationModule> mLocalizationModuleProvider,
      Provider<Bus> busProvider) {
    return new Client_MembersInjector(
        mAuthorizationModuleProvider, mLocalizationModuleProvider, busProvider);
  }
}
