/*
 * Dagger member injector for MapLoader. It holds an injector for the Loader supertype and
 * providers for the floor and localization modules, and injectMembers fills a MapLoader's fields
 * from them. create is a static factory taking the same arguments as the constructor.
 */
package fwfm.app.ui.fragments.map;

import android.support.v4.content.Loader;

import dagger.MembersInjector;

import fwfm.app.modules.floor.FloorModule;
import fwfm.app.modules.localization.LocalizationModule;

import javax.inject.Provider;

public final class MapLoader_MembersInjector implements MembersInjector<MapLoader> {
  private final MembersInjector<Loader<MapVm>> supertypeInjector;
  private final Provider<FloorModule> mFloorModuleProvider;
  private final Provider<LocalizationModule> mLocalizationModuleProvider;

  public MapLoader_MembersInjector(
      MembersInjector<Loader<MapVm>> supertypeInjector,
      Provider<FloorModule> mFloorModuleProvider,
      Provider<LocalizationModule> mLocalizationModuleProvider) {
    // These assert checks run only when Java assertions are enabled; otherwise a null argument is
    // stored and only fails when injectMembers uses it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mFloorModuleProvider != null;
    this.mFloorModuleProvider = mFloorModuleProvider;
    assert mLocalizationModuleProvider != null;
    this.mLocalizationModuleProvider = mLocalizationModuleProvider;
  }

  @Override
  public void injectMembers(MapLoader instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are injected first, then the two module fields; the providers are asked
    // again on every call.
    supertypeInjector.injectMembers(instance);
    instance.mFloorModule = mFloorModuleProvider.get();
    instance.mLocalizationModule = mLocalizationModuleProvider.get();
  }

  public static MembersInjector<MapLoader> create(
      MembersInjector<Loader<MapVm>> supertypeInjector,
      Provider<FloorModule> mFloorModuleProvider,
      Provider<LocalizationModule> mLocalizationModuleProvider) {
    return new MapLoader_MembersInjector(supertypeInjector, mFloorModuleProvider, mLocalizationModuleProvider);
  }
}
