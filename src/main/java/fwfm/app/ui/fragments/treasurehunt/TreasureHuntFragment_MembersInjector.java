/*
 * Fills the fragment's injected fields from providers: base fragment fields first, through the
 * supertype injector, then the bus, both key store fields, the achievement module and the question
 * queue module. create builds the injector from the same five dependencies, in constructor order.
 */
package fwfm.app.ui.fragments.treasurehunt;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import fwfm.app.modules.achiv.AchivModule;
import fwfm.app.modules.eventQueue.QuestionQueueModule;
import fwfm.app.modules.keystore.SafeKeyStore;
import fwfm.app.ui.fragments.BaseFragment;

import javax.inject.Provider;

public final class TreasureHuntFragment_MembersInjector implements MembersInjector<TreasureHuntFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<Bus> mBusProvider;
  private final Provider<SafeKeyStore> mKeyStoreProvider;
  private final Provider<AchivModule> mAchivModuleProvider;
  private final Provider<QuestionQueueModule> mQuestionQueueModuleProvider;

  public TreasureHuntFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<Bus> mBusProvider,
      Provider<SafeKeyStore> mKeyStoreProvider,
      Provider<AchivModule> mAchivModuleProvider,
      Provider<QuestionQueueModule> mQuestionQueueModuleProvider) {
    // Each check is an assert, which fails only when assertions are enabled; otherwise a null
    // provider goes unnoticed until injectMembers calls it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
    assert mKeyStoreProvider != null;
    this.mKeyStoreProvider = mKeyStoreProvider;
    assert mAchivModuleProvider != null;
    this.mAchivModuleProvider = mAchivModuleProvider;
    assert mQuestionQueueModuleProvider != null;
    this.mQuestionQueueModuleProvider = mQuestionQueueModuleProvider;
  }

  @Override
  public void injectMembers(TreasureHuntFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class fields are injected before this class's own fields.
    supertypeInjector.injectMembers(instance);
    instance.mBus = mBusProvider.get();
    instance.mKeyStore = mKeyStoreProvider.get();
    instance.mAchivModule = mAchivModuleProvider.get();
    // mKeyStore and mKeystore each call get() on the same provider, so whether they share one
    // instance depends on how SafeKeyStore is bound.
    instance.mKeystore = mKeyStoreProvider.get();
    instance.mQuestionQueueModule = mQuestionQueueModuleProvider.get();
  }

  public static MembersInjector<TreasureHuntFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<Bus> mBusProvider,
      Provider<SafeKeyStore> mKeyStoreProvider,
      Provider<AchivModule> mAchivModuleProvider,
      Provider<QuestionQueueModule> mQuestionQueueModuleProvider) {  
      return new TreasureHuntFragment_MembersInjector(supertypeInjector, mBusProvider, mKeyStoreProvider, mAchivModuleProvider, mQuestionQueueModuleProvider);
  }
}
