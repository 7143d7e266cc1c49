/*
 * Builds a BringTemplateSelectItemPresenter from a crash reporting instance and an interactor,
 * reading both from their providers each time get runs.
 */
package ch.evtevex.bring.templates.ui.templatecreate.selectitem;

import ch.evtevex.bring.core.user.BringUsersManager_Factory;
import ch.evtevex.bring.firebase.BringFirebaseModule_ProvidesBringCrashReporingFactory;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringTemplateSelectItemPresenter_Factory implements Factory {
  public final Provider<BringCrashReporting> crashReportingProvider;

  /**
   * Holds a BringUsersManager_Factory as the source of the presenter's interactor.
   */
  public final BringUsersManager_Factory interactorProvider;

  public BringTemplateSelectItemPresenter_Factory(
      BringFirebaseModule_ProvidesBringCrashReporingFactory crashReportingProvider,
      BringUsersManager_Factory interactorProvider) {
    this.crashReportingProvider = crashReportingProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public final Object get() {
    // Arguments are passed crash reporting first, then interactor; the interactor's Object result
    // is cast to BringTemplateSelectItemInteractor.
    return new BringTemplateSelectItemPresenter(crashReportingProvider.get(), (BringTemplateSelectItemInteractor) interactorProvider.get());
  }
}
