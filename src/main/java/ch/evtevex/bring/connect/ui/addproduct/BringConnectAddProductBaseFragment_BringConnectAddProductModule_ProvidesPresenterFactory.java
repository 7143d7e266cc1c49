/*
 * Dagger factory for the add-product screen's presenter, built from an interactor and crash
 * reporting. get resolves both providers and delegates to the static providesPresenter, which
 * calls the module method and checks that the result is not null.
 */
package ch.evtevex.bring.connect.ui.addproduct;

import ch.evtevex.bring.firebase.crash.BringCrashReporting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides a {@link BringConnectAddProductPresenter}.
 */
public final class BringConnectAddProductBaseFragment_BringConnectAddProductModule_ProvidesPresenterFactory implements Factory<BringConnectAddProductPresenter> {
  private final Provider<BringConnectAddProductInteractor> interactorProvider;

  private final Provider<BringCrashReporting> crashReportingProvider;

  public BringConnectAddProductBaseFragment_BringConnectAddProductModule_ProvidesPresenterFactory(
      Provider<BringConnectAddProductInteractor> interactorProvider,
      Provider<BringCrashReporting> crashReportingProvider) {
    this.interactorProvider = interactorProvider;
    this.crashReportingProvider = crashReportingProvider;
  }

  @Override
  public BringConnectAddProductPresenter get() {
    // The interactor is taken fresh from its provider on each call, so any reuse of one instance
    // depends on that provider, not on this factory.
    return providesPresenter(interactorProvider.get(), crashReportingProvider.get());
  }

  public static BringConnectAddProductPresenter providesPresenter(BringConnectAddProductInteractor interactor,
      BringCrashReporting crashReporting) {
    BringConnectAddProductPresenter presenter = BringConnectAddProductBaseFragment.BringConnectAddProductModule.providesPresenter(interactor, crashReporting);
    // A null presenter from the module becomes a NullPointerException here.
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
