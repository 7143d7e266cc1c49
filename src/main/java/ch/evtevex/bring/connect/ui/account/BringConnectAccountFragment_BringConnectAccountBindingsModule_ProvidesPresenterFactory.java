/*
 * Dagger factory that builds the account screen's BringConnectAccountPresenter. It holds providers
 * for the manager, tracking, navigator and crash reporting, resolves all four on each get and
 * hands them to the module method in the same order. The static providesPresenter can also be
 * called with ready values, which skips the providers but still applies the null check.
 */
package ch.evtevex.bring.connect.ui.account;

import ch.evtevex.bring.connect.BringConnectManager;
import ch.evtevex.bring.connect.BringConnectTracking;
import ch.evtevex.bring.connect.ui.BringConnectNavigator;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BringConnectAccountFragment_BringConnectAccountBindingsModule_ProvidesPresenterFactory implements Factory<BringConnectAccountPresenter> {
  private final Provider<BringConnectManager> connectManagerProvider;

  private final Provider<BringConnectTracking> connectTrackingProvider;

  private final Provider<BringConnectNavigator> navigatorProvider;

  private final Provider<BringCrashReporting> crashReportingProvider;

  public BringConnectAccountFragment_BringConnectAccountBindingsModule_ProvidesPresenterFactory(
      Provider<BringConnectManager> connectManagerProvider,
      Provider<BringConnectTracking> connectTrackingProvider,
      Provider<BringConnectNavigator> navigatorProvider,
      Provider<BringCrashReporting> crashReportingProvider) {
    this.connectManagerProvider = connectManagerProvider;
    this.connectTrackingProvider = connectTrackingProvider;
    this.navigatorProvider = navigatorProvider;
    this.crashReportingProvider = crashReportingProvider;
  }

  @Override
  public BringConnectAccountPresenter get() {
    // Nothing is cached: every get call asks each provider again and calls the module method anew.
    return providesPresenter(connectManagerProvider.get(), connectTrackingProvider.get(),
        navigatorProvider.get(), crashReportingProvider.get());
  }
  public static BringConnectAccountPresenter providesPresenter(BringConnectManager connectManager,
      BringConnectTracking connectTracking, BringConnectNavigator navigator,
      BringCrashReporting crashReporting) {
    BringConnectAccountPresenter presenter = BringConnectAccountFragment.BringConnectAccountBindingsModule.providesPresenter(connectManager, connectTracking, navigator, crashReporting);
    // The module method must not return null; if it does, this throws a NullPointerException with
    // this message rather than letting null be injected.
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
