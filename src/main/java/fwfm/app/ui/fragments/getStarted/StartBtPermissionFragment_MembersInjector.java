/*
 * Fills the injected fields of a StartBtPermissionFragment. The constructor, or the static create
 * factory that only forwards to it, stores one injector for BaseFragment and one provider per
 * field, and injectMembers later uses them. Each injection first runs the BaseFragment injector,
 * then asks every provider for a value and writes the repository, navigation and notification
 * fields directly. Those fields must therefore not be private. The stored references are final and
 * never change after construction.
 */
package fwfm.app.ui.fragments.getStarted;

import dagger.MembersInjector;

import fwfm.app.modules.navigationManager.NavigationManager;
import fwfm.app.modules.notifications.PlaceNotificationsModule;
import fwfm.app.modules.repo.PoiRepository;
import fwfm.app.modules.repo.TreasurehuntRepository;
import fwfm.app.ui.fragments.BaseFragment;

import javax.inject.Provider;

public final class StartBtPermissionFragment_MembersInjector
    implements MembersInjector<StartBtPermissionFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<PoiRepository> poiRepositoryProvider;
  private final Provider<TreasurehuntRepository> repositoryProvider;
  private final Provider<NavigationManager> placesModuleProvider;
  private final Provider<PlaceNotificationsModule> notificationsModuleProvider;

  public StartBtPermissionFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<PoiRepository> poiRepositoryProvider,
      Provider<TreasurehuntRepository> repositoryProvider,
      Provider<NavigationManager> placesModuleProvider,
      Provider<PlaceNotificationsModule> notificationsModuleProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored and fails later with a NullPointerException inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert poiRepositoryProvider != null;
    this.poiRepositoryProvider = poiRepositoryProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert placesModuleProvider != null;
    this.placesModuleProvider = placesModuleProvider;
    assert notificationsModuleProvider != null;
    this.notificationsModuleProvider = notificationsModuleProvider;
  }

  @Override
  public void injectMembers(StartBtPermissionFragment instance) {
    // A null instance fails at once with a descriptive message, before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected first, so BaseFragment's fields are set before this
    // subclass's fields.
    supertypeInjector.injectMembers(instance);
    // Provider.get() is called on every injection, so whether two fragments share a repository
    // depends on the provider's scope, not on this class.
    instance.poiRepository = poiRepositoryProvider.get();
    instance.repository = repositoryProvider.get();
    instance.placesModule = placesModuleProvider.get();
    instance.notificationsModule = notificationsModuleProvider.get();
  }

  /**
   * Static factory with the same arguments and effect as the constructor.
   */
  public static MembersInjector<StartBtPermissionFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<PoiRepository> poiRepositoryProvider,
      Provider<TreasurehuntRepository> repositoryProvider,
      Provider<NavigationManager> placesModuleProvider,
      Provider<PlaceNotificationsModule> notificationsModuleProvider) {  
      return new StartBtPermissionFragment_MembersInjector(
          supertypeInjector, 
          poiRepositoryProvider, 
          repositoryProvider, 
          placesModuleProvider, 
          notificationsModuleProvider);
  }
}
