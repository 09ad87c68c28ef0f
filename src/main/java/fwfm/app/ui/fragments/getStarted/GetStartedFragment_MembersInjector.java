/*
 * Dagger members injector that fills GetStartedFragment's @Inject fields. It first runs the
 * injector for BaseFragment, then takes one value from each provider and writes it into the
 * matching field. It assigns the fields directly, which is why those fields are not private and
 * the class sits in the fragment's package. create is a static factory that only forwards to the
 * constructor.
 */
package fwfm.app.ui.fragments.getStarted;

import dagger.MembersInjector;

import fwfm.app.modules.getStarted.GetStartedModule;
import fwfm.app.modules.navigationManager.NavigationManager;
import fwfm.app.modules.notifications.PlaceNotificationsModule;
import fwfm.app.modules.repo.PoiRepository;
import fwfm.app.modules.repo.TreasurehuntRepository;
import fwfm.app.ui.fragments.BaseFragment;

import javax.inject.Provider;

public final class GetStartedFragment_MembersInjector implements MembersInjector<GetStartedFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<GetStartedModule> getStartedModuleProvider;
  private final Provider<NavigationManager> placesModuleProvider;
  private final Provider<PlaceNotificationsModule> notificationsModuleProvider;
  private final Provider<PoiRepository> poiRepositoryProvider;
  private final Provider<TreasurehuntRepository> thRepositoryProvider;

  public GetStartedFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<GetStartedModule> getStartedModuleProvider,
      Provider<NavigationManager> placesModuleProvider,
      Provider<PlaceNotificationsModule> notificationsModuleProvider,
      Provider<PoiRepository> poiRepositoryProvider,
      Provider<TreasurehuntRepository> thRepositoryProvider) {  
    // These checks run only when Java assertions are enabled; otherwise a null provider shows up
    // later as a NullPointerException in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert getStartedModuleProvider != null;
    this.getStartedModuleProvider = getStartedModuleProvider;
    assert placesModuleProvider != null;
    this.placesModuleProvider = placesModuleProvider;
    assert notificationsModuleProvider != null;
    this.notificationsModuleProvider = notificationsModuleProvider;
    assert poiRepositoryProvider != null;
    this.poiRepositoryProvider = poiRepositoryProvider;
    assert thRepositoryProvider != null;
    this.thRepositoryProvider = thRepositoryProvider;
  }

  @Override
  public void injectMembers(GetStartedFragment instance) {
    // A null instance fails fast with an explicit message instead of failing inside a provider
    // call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are filled first, so base-class injection is complete before the subclass
    // fields are set.
    supertypeInjector.injectMembers(instance);
    // Each call to injectMembers asks every provider again; whether get returns a new or shared
    // object depends on how the provider was bound.
    instance.getStartedModule = getStartedModuleProvider.get();
    instance.placesModule = placesModuleProvider.get();
    instance.notificationsModule = notificationsModuleProvider.get();
    instance.poiRepository = poiRepositoryProvider.get();
    instance.thRepository = thRepositoryProvider.get();
  }

  public static MembersInjector<GetStartedFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<GetStartedModule> getStartedModuleProvider,
      Provider<NavigationManager> placesModuleProvider,
      Provider<PlaceNotificationsModule> notificationsModuleProvider,
      Provider<PoiRepository> poiRepositoryProvider,
      Provider<TreasurehuntRepository> thRepositoryProvider) {  
      return new GetStartedFragment_MembersInjector(
          supertypeInjector,
          getStartedModuleProvider,
          placesModuleProvider,
          notificationsModuleProvider,
          poiRepositoryProvider,
          thRepositoryProvider);
  }
}
