/*
 * Gives callers a QuestionQueueModule through the Factory interface; each get invokes
 * MainModule.provideQuestionQueueModule and checks its result before returning it.
 */
package fwfm.app.di;

import dagger.internal.Factory;

import fwfm.app.modules.eventQueue.QuestionQueueModule;

/**
 * Builds QuestionQueueModule through MainModule.provideQuestionQueueModule on each get call.
 */
public final class MainModule_ProvideQuestionQueueModuleFactory implements Factory<QuestionQueueModule> {
  private final MainModule module;

  public MainModule_ProvideQuestionQueueModuleFactory(MainModule module) {
    // Asserted only when the JVM runs with assertions enabled; otherwise a null module is accepted
    // and the failure moves to get.
    assert module != null;
    this.module = module;
  }

  @Override
  public QuestionQueueModule get() {
    QuestionQueueModule provided = module.provideQuestionQueueModule();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<QuestionQueueModule> create(MainModule module) {
    return new MainModule_ProvideQuestionQueueModuleFactory(module);
  }
}
