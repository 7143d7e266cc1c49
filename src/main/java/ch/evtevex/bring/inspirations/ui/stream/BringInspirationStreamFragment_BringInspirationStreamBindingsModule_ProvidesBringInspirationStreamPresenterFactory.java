/*
 * Builds the inspiration stream presenter from four inputs: an interactor, the stream manager, a
 * connectivity Observable<Boolean> and crash reporting. get() resolves the four providers and
 * hands their values to the static method. That method forwards them to the fragment's binding
 * module and rejects a null result. The presenter takes its interactor from a provider and does
 * not build one itself.
 */
package ch.evtevex.bring.inspirations.ui.stream;

import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.inspirations.BringInspirationStreamManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class BringInspirationStreamFragment_BringInspirationStreamBindingsModule_ProvidesBringInspirationStreamPresenterFactory implements Factory<BringInspirationStreamPresenter> {
  @Override
  public BringInspirationStreamPresenter get() {
    // The interactor value comes from the field named viewProvider. Arguments are positional, so
    // interactor, manager, connectivity and crash reporting must stay in this order.
    return providesBringInspirationStreamPresenter(viewProvider.get(), inspirationStreamManagerProvider.get(), connectivityCheckerProvider.get(), crashReportingProvider.get());
  }

  public static BringInspirationStreamPresenter providesBringInspirationStreamPresenter(BringInspirationStreamInteractor interactor, BringInspirationStreamManager inspirationStreamManager, Observable<Boolean> connectivityChecker, BringCrashReporting crashReporting) {
    BringInspirationStreamPresenter proxyResult = BringInspirationStreamFragment.BringInspirationStreamBindingsModule.providesBringInspirationStreamPresenter(interactor, inspirationStreamManager, connectivityChecker, crashReporting);
    // A null from the module throws here with this message instead of leaving the presenter unset.
    return Preconditions.checkNotNull(proxyResult, "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Entry point for the container. The first provider, viewProvider, supplies the
   * BringInspirationStreamInteractor. Providers are not checked for null until get() runs.
   */
  public static BringInspirationStreamFragment_BringInspirationStreamBindingsModule_ProvidesBringInspirationStreamPresenterFactory create(Provider<BringInspirationStreamInteractor> viewProvider, Provider<BringInspirationStreamManager> inspirationStreamManagerProvider, Provider<Observable<Boolean>> connectivityCheckerProvider, Provider<BringCrashReporting> crashReportingProvider) {
    return new BringInspirationStreamFragment_BringInspirationStreamBindingsModule_ProvidesBringInspirationStreamPresenterFactory(viewProvider, inspirationStreamManagerProvider, connectivityCheckerProvider, crashReportingProvider);
  }

  private final Provider<BringInspirationStreamInteractor> viewProvider;

  private final Provider<BringInspirationStreamManager> inspirationStreamManagerProvider;

  private final Provider<Observable<Boolean>> connectivityCheckerProvider;

  private final Provider<BringCrashReporting> crashReportingProvider;

  private BringInspirationStreamFragment_BringInspirationStreamBindingsModule_ProvidesBringInspirationStreamPresenterFactory(Provider<BringInspirationStreamInteractor> viewProvider, Provider<BringInspirationStreamManager> inspirationStreamManagerProvider, Provider<Observable<Boolean>> connectivityCheckerProvider, Provider<BringCrashReporting> crashReportingProvider) {
    this.viewProvider = viewProvider;
    this.inspirationStreamManagerProvider = inspirationStreamManagerProvider;
    this.connectivityCheckerProvider = connectivityCheckerProvider;
    this.crashReportingProvider = crashReportingProvider;
  }
}
