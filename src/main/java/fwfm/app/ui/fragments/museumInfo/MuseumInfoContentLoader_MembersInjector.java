/*
 * Dagger member injector for MuseumInfoContentLoader, a Loader of a single MuseumInfoItem:
 * injectMembers runs the supertype injector first, then sets mMuseumContentModule from its
 * provider.
 */
package fwfm.app.ui.fragments.museumInfo;

import android.support.v4.content.Loader;

import dagger.MembersInjector;

import fwfm.app.modules.museumContent.MuseumContentModule;
import fwfm.app.storage.models.MuseumInfoItem;

import javax.inject.Provider;

public final class MuseumInfoContentLoader_MembersInjector implements MembersInjector<MuseumInfoContentLoader> {
  private final MembersInjector<Loader<MuseumInfoItem>> supertypeInjector;
  private final Provider<MuseumContentModule> mMuseumContentModuleProvider;

  public MuseumInfoContentLoader_MembersInjector(
      MembersInjector<Loader<MuseumInfoItem>> supertypeInjector,
      Provider<MuseumContentModule> mMuseumContentModuleProvider) {
    // The asserts act only when assertions are enabled, so in normal runs they do not stop null
    // arguments.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mMuseumContentModuleProvider != null;
    this.mMuseumContentModuleProvider = mMuseumContentModuleProvider;
  }

  @Override
  public void injectMembers(MuseumInfoContentLoader instance) {
    // A null target is rejected with NullPointerException before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mMuseumContentModule = mMuseumContentModuleProvider.get();
  }

  /**
   * Static factory taking the same arguments as the constructor.
   */
  public static MembersInjector<MuseumInfoContentLoader> create(
      MembersInjector<Loader<MuseumInfoItem>> supertypeInjector,
      Provider<MuseumContentModule> mMuseumContentModuleProvider) {
    return new MuseumInfoContentLoader_MembersInjector(supertypeInjector, mMuseumContentModuleProvider);
  }
}
