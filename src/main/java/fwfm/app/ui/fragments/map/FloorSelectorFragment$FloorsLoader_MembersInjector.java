/*
 * Gives FloorSelectorFragment.FloorsLoader its FloorModule. The AsyncTaskLoader supertype injector
 * runs first, then mFloorModule is set from a Provider kept since construction. This has to happen
 * before loadInBackground runs, because that method reads mFloorModule.
 */
package fwfm.app.ui.fragments.map;

import android.support.v4.content.AsyncTaskLoader;

import dagger.MembersInjector;

import fwfm.app.modules.floor.FloorModule;

import java.util.List;

import javax.inject.Provider;

public final class FloorSelectorFragment$FloorsLoader_MembersInjector implements
    MembersInjector<FloorSelectorFragment.FloorsLoader> {
  private final MembersInjector<AsyncTaskLoader<List<FloorItem>>> supertypeInjector;
  private final Provider<FloorModule> mFloorModuleProvider;

  public FloorSelectorFragment$FloorsLoader_MembersInjector(
      MembersInjector<AsyncTaskLoader<List<FloorItem>>> supertypeInjector,
      Provider<FloorModule> mFloorModuleProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;  
    assert mFloorModuleProvider != null;
    this.mFloorModuleProvider = mFloorModuleProvider;
  }

  @Override
  public void injectMembers(FloorSelectorFragment.FloorsLoader instance) {
    // A null loader throws before the module provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mFloorModule = mFloorModuleProvider.get();
  }

  public static MembersInjector<FloorSelectorFragment.FloorsLoader> create(
      MembersInjector<AsyncTaskLoader<List<FloorItem>>> supertypeInjector,
      Provider<FloorModule> mFloorModuleProvider) {  
    // Static factory that is equal to calling the constructor.
    return new FloorSelectorFragment$FloorsLoader_MembersInjector(supertypeInjector, mFloorModuleProvider);
  }
}
