/*
 * Dagger member injection for QuestionQueueModule: a Provider of the Otto Bus is held from
 * construction, and each injectMembers call writes one get() result into the module's mBus field.
 */
package fwfm.app.modules.eventQueue;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mBus directly, because QuestionQueueModule has no supertype injector to run first.
 */
public final class QuestionQueueModule_MembersInjector implements MembersInjector<QuestionQueueModule> {
  private final Provider<Bus> mBusProvider;

  public QuestionQueueModule_MembersInjector(Provider<Bus> mBusProvider) {
    // Checked only when the JVM runs with assertions enabled; otherwise a null provider fails with
    // a NullPointerException at the first injection.
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
  }

  @Override
  public void injectMembers(QuestionQueueModule instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mBus = mBusProvider.get();
  }

  public static MembersInjector<QuestionQueueModule> create(Provider<Bus> mBusProvider) {
    return new QuestionQueueModule_MembersInjector(mBusProvider);
  }
}
