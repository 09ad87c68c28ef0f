/*
 * Injects a TreasureHuntLoader: the supertype injector handles the Loader base first, then the
 * repository and the bus are taken from their providers on each injectMembers call. create is a
 * factory with the same argument order as the constructor.
 */
package fwfm.app.ui.fragments.treasurehunt;

import android.support.v4.content.Loader;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import fwfm.app.modules.repo.TreasurehuntRepository;
import fwfm.app.storage.models.TreasureHuntStep;

import java.util.List;

import javax.inject.Provider;

public final class TreasureHuntLoader_MembersInjector implements MembersInjector<TreasureHuntLoader> {
  private final MembersInjector<Loader<List<TreasureHuntStep>>> supertypeInjector;
  private final Provider<TreasurehuntRepository> mTreasureHuntRepositoryProvider;
  private final Provider<Bus> mBusProvider;

  public TreasureHuntLoader_MembersInjector(
      MembersInjector<Loader<List<TreasureHuntStep>>> supertypeInjector,
      Provider<TreasurehuntRepository> mTreasureHuntRepositoryProvider,
      Provider<Bus> mBusProvider) {
    // These asserts run only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mTreasureHuntRepositoryProvider != null;
    this.mTreasureHuntRepositoryProvider = mTreasureHuntRepositoryProvider;
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
  }

  @Override
  public void injectMembers(TreasureHuntLoader instance) {
    // A null loader is rejected with NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mTreasureHuntRepository = mTreasureHuntRepositoryProvider.get();
    // The loader registers itself on this bus right after injection, so the bus must be set here.
    instance.mBus = mBusProvider.get();
  }

  public static MembersInjector<TreasureHuntLoader> create(
      MembersInjector<Loader<List<TreasureHuntStep>>> supertypeInjector,
      Provider<TreasurehuntRepository> mTreasureHuntRepositoryProvider,
      Provider<Bus> mBusProvider) {  
      return new TreasureHuntLoader_MembersInjector(supertypeInjector, mTreasureHuntRepositoryProvider, mBusProvider);
  }
}
