/*
 * Fills a GuidePageLoader's section repository, POI repository and event bus from three Providers.
 * It first runs the injector for the loader's Loader<GuidePageViewModel> parent type. The
 * providers are kept for the injector's lifetime, and each injectMembers call takes a value from
 * each of them in a fixed order.
 */
package fwfm.app.ui.fragments.guide.guidePage;

import android.support.v4.content.Loader;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import fwfm.app.modules.repo.PoiRepository;
import fwfm.app.modules.repo.SectionRepository;

import javax.inject.Provider;

public final class GuidePageLoader_MembersInjector implements
    MembersInjector<GuidePageLoader> {
  /**
   * The supertype injector is typed on the loader's generic parent class, so any members declared
   * there are handled by it and not here.
   */
  private final MembersInjector<Loader<GuidePageViewModel>> supertypeInjector;
  private final Provider<SectionRepository> mSectionRepositoryProvider;
  private final Provider<PoiRepository> mPoiRepositoryProvider;
  private final Provider<Bus> mBusProvider;

  public GuidePageLoader_MembersInjector(
      MembersInjector<Loader<GuidePageViewModel>> supertypeInjector,
      Provider<SectionRepository> mSectionRepositoryProvider,
      Provider<PoiRepository> mPoiRepositoryProvider, Provider<Bus> mBusProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;  
    assert mSectionRepositoryProvider != null;
    this.mSectionRepositoryProvider = mSectionRepositoryProvider;  
    assert mPoiRepositoryProvider != null;
    this.mPoiRepositoryProvider = mPoiRepositoryProvider;  
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
  }

  @Override
  public void injectMembers(GuidePageLoader instance) {
    // A null loader throws at once, so no repository is requested for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The parent members come first, then the section repository, POI repository and bus, in that
    // order.
    supertypeInjector.injectMembers(instance);
    instance.mSectionRepository = mSectionRepositoryProvider.get();
    instance.mPoiRepository = mPoiRepositoryProvider.get();
    instance.mBus = mBusProvider.get();
  }

  /**
   * Static factory that is equal to calling the constructor.
   */
  public static MembersInjector<GuidePageLoader> create(
      MembersInjector<Loader<GuidePageViewModel>> supertypeInjector,
      Provider<SectionRepository> mSectionRepositoryProvider,
      Provider<PoiRepository> mPoiRepositoryProvider, Provider<Bus> mBusProvider) {  
    return new GuidePageLoader_MembersInjector(supertypeInjector, mSectionRepositoryProvider, mPoiRepositoryProvider, mBusProvider);
  }
}
