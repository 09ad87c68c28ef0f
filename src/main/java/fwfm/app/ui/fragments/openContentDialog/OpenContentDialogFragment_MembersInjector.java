/*
 * Fills the injectable fields of an OpenContentDialogFragment. The DialogFragment members are
 * handled first through the supertype injector, then the PoiRepository and TreasurehuntRepository
 * fields are set from their providers. All three collaborators are final and set once in the
 * constructor, so one injector can serve any number of instances.
 */
package fwfm.app.ui.fragments.openContentDialog;

import android.app.DialogFragment;

import dagger.MembersInjector;

import fwfm.app.modules.repo.PoiRepository;
import fwfm.app.modules.repo.TreasurehuntRepository;

import javax.inject.Provider;

public final class OpenContentDialogFragment_MembersInjector
    implements MembersInjector<OpenContentDialogFragment> {
  private final MembersInjector<DialogFragment> supertypeInjector;
  private final Provider<PoiRepository> repositoryProvider;
  private final Provider<TreasurehuntRepository> treasurehuntRepositoryProvider;

  public OpenContentDialogFragment_MembersInjector(
      MembersInjector<DialogFragment> supertypeInjector,
      Provider<PoiRepository> repositoryProvider,
      Provider<TreasurehuntRepository> treasurehuntRepositoryProvider) {
    // These asserts check for null only when assertions are enabled; otherwise a null argument is
    // stored and fails later, inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert treasurehuntRepositoryProvider != null;
    this.treasurehuntRepositoryProvider = treasurehuntRepositoryProvider;
  }

  @Override
  public void injectMembers(OpenContentDialogFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent members are injected before this class's own fields. get() is called on every
    // injection, so whether two fragments share a repository depends on the provider.
    supertypeInjector.injectMembers(instance);
    instance.repository = repositoryProvider.get();
    instance.treasurehuntRepository = treasurehuntRepositoryProvider.get();
  }

  public static MembersInjector<OpenContentDialogFragment> create(
      MembersInjector<DialogFragment> supertypeInjector,
      Provider<PoiRepository> repositoryProvider,
      Provider<TreasurehuntRepository> treasurehuntRepositoryProvider) {
    return new OpenContentDialogFragment_MembersInjector(
        supertypeInjector, repositoryProvider, treasurehuntRepositoryProvider);
  }
}
