/*
 * Creates a BringBundleActivatorPresenter on each get call from an interactor and a crash
 * reporter, both fetched from the stored providers at that moment.
 */
package ch.evtevex.bring.bundles.activator;

import ch.evtevex.bring.firebase.crash.BringCrashReporting;

import javax.inject.Provider;

public final class BringBundleActivatorPresenter_Factory implements Provider<BringBundleActivatorPresenter> {
  public final Provider<BringBundleActivatorInteractor> interactorProvider;

  public final Provider<BringCrashReporting> crashReportingProvider;

  /**
   * The interactor source is typed as the interactor factory itself, whose get always constructs a
   * new interactor, so no two presenters share one.
   */
  public BringBundleActivatorPresenter_Factory(
      BringBundleActivatorInteractor_Factory interactorProvider,
      Provider<BringCrashReporting> crashReportingProvider) {
    this.interactorProvider = interactorProvider;
    this.crashReportingProvider = crashReportingProvider;
  }

  @Override
  public BringBundleActivatorPresenter get() {
    return new BringBundleActivatorPresenter(interactorProvider.get(), crashReportingProvider.get());
  }
}
