/*
 * Builds a BringTemplateItemDetailPresenter from an interactor, obtained through
 * BringTemplateItemDetailInteractor_Factory, and a crash reporting instance taken from its
 * provider.
 */
package ch.evtevex.bring.templates.ui.templatecreate.itemdetail;

import ch.evtevex.bring.firebase.BringFirebaseModule_ProvidesBringCrashReporingFactory;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringTemplateItemDetailPresenter_Factory implements Factory {
  /**
   * Kept as the concrete factory type, whose get returns Object.
   */
  public final BringTemplateItemDetailInteractor_Factory interactorProvider;

  public final Provider<BringCrashReporting> crashReportingProvider;

  public BringTemplateItemDetailPresenter_Factory(
      BringTemplateItemDetailInteractor_Factory interactorProvider,
      BringFirebaseModule_ProvidesBringCrashReporingFactory crashReportingProvider) {
    this.interactorProvider = interactorProvider;
    this.crashReportingProvider = crashReportingProvider;
  }

  @Override
  public final Object get() {
    // The cast narrows that Object result to the interactor type the presenter constructor takes.
    return new BringTemplateItemDetailPresenter((BringTemplateItemDetailInteractor) interactorProvider.get(), crashReportingProvider.get());
  }
}
