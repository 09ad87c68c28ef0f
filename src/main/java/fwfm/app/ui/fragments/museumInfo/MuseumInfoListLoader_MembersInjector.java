/*
 * Dagger member injector for MuseumInfoListLoader, a Loader of a list of MuseumInfoItem. It keeps
 * the supertype injector and a MuseumContentModule provider, and injectMembers applies them in
 * that order to a non-null instance.
 */
package fwfm.app.ui.fragments.museumInfo;

import android.support.v4.content.Loader;

import dagger.MembersInjector;

import fwfm.app.modules.museumContent.MuseumContentModule;
import fwfm.app.storage.models.MuseumInfoItem;

import java.util.List;

import javax.inject.Provider;

public final class MuseumInfoListLoader_MembersInjector implements MembersInjector<MuseumInfoListLoader> {
  private final MembersInjector<Loader<List<MuseumInfoItem>>> supertypeInjector;
  private final Provider<MuseumContentModule> mMuseumContentModuleProvider;

  public MuseumInfoListLoader_MembersInjector(
      MembersInjector<Loader<List<MuseumInfoItem>>> supertypeInjector,
      Provider<MuseumContentModule> mMuseumContentModuleProvider) {
    // The asserts are checked only when assertions are enabled; with them off, null arguments are
    // accepted here.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mMuseumContentModuleProvider != null;
    this.mMuseumContentModuleProvider = mMuseumContentModuleProvider;
  }

  @Override
  public void injectMembers(MuseumInfoListLoader instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked on every injection, so whether loaders share one module instance
    // depends on how that module is scoped.
    instance.mMuseumContentModule = mMuseumContentModuleProvider.get();
  }

  public static MembersInjector<MuseumInfoListLoader> create(
      MembersInjector<Loader<List<MuseumInfoItem>>> supertypeInjector,
      Provider<MuseumContentModule> mMuseumContentModuleProvider) {
    return new MuseumInfoListLoader_MembersInjector(supertypeInjector, mMuseumContentModuleProvider);
  }
}
