/*
 * Fills the question fragment's injected fields. injectMembers first runs the BaseFragment
 * injector, then sets mKeystore and mAchivModule, asking each provider on every call. The fragment
 * triggers this through its component's inject call in onCreateView. create is a static factory
 * that does the same as calling the constructor.
 */
package fwfm.app.ui.fragments.question;

import dagger.MembersInjector;

import fwfm.app.modules.achiv.AchivModule;
import fwfm.app.modules.keystore.SafeKeyStore;
import fwfm.app.ui.fragments.BaseFragment;

import javax.inject.Provider;

public final class QuestionFragment_MembersInjector
    implements MembersInjector<QuestionFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<SafeKeyStore> mKeystoreProvider;
  private final Provider<AchivModule> mAchivModuleProvider;

  public QuestionFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<SafeKeyStore> mKeystoreProvider,
      Provider<AchivModule> mAchivModuleProvider) {
    // These checks run only when Java assertions are enabled; with assertions off, a null argument
    // is stored as is.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mKeystoreProvider != null;
    this.mKeystoreProvider = mKeystoreProvider;
    assert mAchivModuleProvider != null;
    this.mAchivModuleProvider = mAchivModuleProvider;
  }

  @Override
  public void injectMembers(QuestionFragment instance) {
    // A null instance is rejected before the supertype injector sees it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mKeystore = mKeystoreProvider.get();
    instance.mAchivModule = mAchivModuleProvider.get();
  }

  public static MembersInjector<QuestionFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<SafeKeyStore> mKeystoreProvider,
      Provider<AchivModule> mAchivModuleProvider) {
    return new QuestionFragment_MembersInjector(
        supertypeInjector, mKeystoreProvider, mAchivModuleProvider);
  }
}
