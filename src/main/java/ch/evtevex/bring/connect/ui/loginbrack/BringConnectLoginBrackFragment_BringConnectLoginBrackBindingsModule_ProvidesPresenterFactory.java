/*
 * Assembles the loginbrack presenter from six dependencies: manager, tracking, the
 * BringConnectBrackService, navigator, crash reporting and a BringCanShowProgressDialog. get()
 * resolves all six from their Providers and forwards them through the static providesPresenter to
 * the loginbrack bindings module. A null result from the module becomes a NullPointerException.
 */
package ch.evtevex.bring.connect.ui.loginbrack;

import ch.evtevex.bring.base.activities.base.BringCanShowProgressDialog;
import ch.evtevex.bring.connect.BringConnectManager;
import ch.evtevex.bring.connect.BringConnectTracking;
import ch.evtevex.bring.connect.rest.service.BringConnectBrackService;
import ch.evtevex.bring.connect.ui.BringConnectNavigator;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BringConnectLoginBrackFragment_BringConnectLoginBrackBindingsModule_ProvidesPresenterFactory implements Factory<BringConnectLoginBrackPresenter> {
  private final Provider<BringConnectManager> managerProvider;
  private final Provider<BringConnectTracking> trackingProvider;
  private final Provider<BringConnectBrackService> serviceProvider;
  private final Provider<BringConnectNavigator> navigatorProvider;
  private final Provider<BringCrashReporting> reportingProvider;
  /**
   * Unlike the filter-product presenter factory, no fragment reference is stored here; the dialog
   * capability comes through a Provider instead.
   */
  private final Provider<BringCanShowProgressDialog> dialogProvider;

  public BringConnectLoginBrackFragment_BringConnectLoginBrackBindingsModule_ProvidesPresenterFactory(
      Provider<BringConnectManager> managerProvider,
      Provider<BringConnectTracking> trackingProvider,
      Provider<BringConnectBrackService> serviceProvider,
      Provider<BringConnectNavigator> navigatorProvider,
      Provider<BringCrashReporting> reportingProvider,
      Provider<BringCanShowProgressDialog> dialogProvider) {
    this.managerProvider = managerProvider;
    this.trackingProvider = trackingProvider;
    this.serviceProvider = serviceProvider;
    this.navigatorProvider = navigatorProvider;
    this.reportingProvider = reportingProvider;
    this.dialogProvider = dialogProvider;
  }

  @Override
  public BringConnectLoginBrackPresenter get() {
    // Lookups happen in parameter order on each call. If one provider throws, the later ones are
    // not consulted and no presenter is built.
    return providesPresenter(managerProvider.get(), trackingProvider.get(), serviceProvider.get(), navigatorProvider.get(), reportingProvider.get(), dialogProvider.get());
  }

  /**
   * All six values are passed straight to the module method unchanged and in the same order.
   */
  public static BringConnectLoginBrackPresenter providesPresenter(BringConnectManager manager,
      BringConnectTracking tracking, BringConnectBrackService service, BringConnectNavigator navigator,
      BringCrashReporting reporting, BringCanShowProgressDialog dialog) {
    return Preconditions.checkNotNull(BringConnectLoginBrackFragment.BringConnectLoginBrackBindingsModule.providesPresenter(manager, tracking, service, navigator, reporting, dialog), "Cannot return null from a non-@Nullable @Provides method");
  }
}
