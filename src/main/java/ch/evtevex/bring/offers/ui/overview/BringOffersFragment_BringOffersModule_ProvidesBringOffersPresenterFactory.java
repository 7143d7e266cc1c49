/*
 * Builds a BringOffersPresenter from an interactor, a view state holder and crash reporting. It
 * pulls each one from its provider, passes them to the module's providesBringOffersPresenter, and
 * refuses a null result. The instance form serves injection through get, while the static method
 * lets a caller pass ready objects directly.
 */
package ch.evtevex.bring.offers.ui.overview;

import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.offers.ui.BringOffersViewStateHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BringOffersFragment_BringOffersModule_ProvidesBringOffersPresenterFactory implements Factory<BringOffersPresenter> {
  private final Provider<BringOffersInteractor> interactorProvider;

  private final Provider<BringOffersViewStateHolder> stateHolderProvider;

  private final Provider<BringCrashReporting> crashReportingProvider;

  public BringOffersFragment_BringOffersModule_ProvidesBringOffersPresenterFactory(
      Provider<BringOffersInteractor> interactorProvider,
      Provider<BringOffersViewStateHolder> stateHolderProvider,
      Provider<BringCrashReporting> crashReportingProvider) {
    this.interactorProvider = interactorProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.crashReportingProvider = crashReportingProvider;
  }

  @Override
  public BringOffersPresenter get() {
    // All three providers are asked again on every call, so each get builds a presenter from fresh
    // lookups rather than returning a stored one.
    return providesBringOffersPresenter(interactorProvider.get(), stateHolderProvider.get(), crashReportingProvider.get());
  }

  public static BringOffersFragment_BringOffersModule_ProvidesBringOffersPresenterFactory create(
      Provider<BringOffersInteractor> interactorProvider,
      Provider<BringOffersViewStateHolder> stateHolderProvider,
      Provider<BringCrashReporting> crashReportingProvider) {
    return new BringOffersFragment_BringOffersModule_ProvidesBringOffersPresenterFactory(interactorProvider, stateHolderProvider, crashReportingProvider);
  }

  public static BringOffersPresenter providesBringOffersPresenter(BringOffersInteractor interactor,
      BringOffersViewStateHolder stateHolder, BringCrashReporting crashReporting) {
    BringOffersPresenter presenter = BringOffersFragment.BringOffersModule.providesBringOffersPresenter(interactor,
        stateHolder, crashReporting);
    // A null from the module method throws NullPointerException with this message instead of
    // reaching the injected field.
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
