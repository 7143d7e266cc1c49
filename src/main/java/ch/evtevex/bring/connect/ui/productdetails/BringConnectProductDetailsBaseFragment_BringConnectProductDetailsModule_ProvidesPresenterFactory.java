/*
 * Supplies a BringConnectProductDetailsPresenter to Dagger. It resolves a connect manager, connect
 * tracking, product-details navigation and crash reporting from four providers and passes them, in
 * that order, to the module's providesPresenter method. The static providesPresenter lets a caller
 * that already holds the four objects skip the providers. Both paths reject a null result from the
 * module.
 */
package ch.evtevex.bring.connect.ui.productdetails;

import ch.evtevex.bring.connect.BringConnectManager;
import ch.evtevex.bring.connect.BringConnectTracking;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BringConnectProductDetailsBaseFragment_BringConnectProductDetailsModule_ProvidesPresenterFactory implements Factory<BringConnectProductDetailsPresenter> {
  /**
   * Providers are stored instead of resolved objects, so building this factory creates none of its
   * dependencies; they are created only when get() runs.
   */
  private final Provider<BringConnectManager> bringConnectManagerProvider;

  private final Provider<BringConnectTracking> connectTrackingProvider;

  private final Provider<BringConnectProductDetailsNavigation> navigationProvider;

  private final Provider<BringCrashReporting> crashReportingProvider;

  public BringConnectProductDetailsBaseFragment_BringConnectProductDetailsModule_ProvidesPresenterFactory(
      Provider<BringConnectManager> bringConnectManagerProvider,
      Provider<BringConnectTracking> connectTrackingProvider,
      Provider<BringConnectProductDetailsNavigation> navigationProvider,
      Provider<BringCrashReporting> crashReportingProvider) {
    this.bringConnectManagerProvider = bringConnectManagerProvider;
    this.connectTrackingProvider = connectTrackingProvider;
    this.navigationProvider = navigationProvider;
    this.crashReportingProvider = crashReportingProvider;
  }

  @Override
  public BringConnectProductDetailsPresenter get() {
    // Each call asks all four providers again. Whether repeated get() calls return the same
    // presenter therefore depends on how those providers and the module method are scoped.
    return providesPresenter(
        bringConnectManagerProvider.get(),
        connectTrackingProvider.get(),
        navigationProvider.get(),
        crashReportingProvider.get());
  }

  public static BringConnectProductDetailsPresenter providesPresenter(
      BringConnectManager manager,
      BringConnectTracking tracking,
      BringConnectProductDetailsNavigation navigation,
      BringCrashReporting reporting) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null, so a null presenter never reaches the fragment.
    return Preconditions.checkNotNull(
        BringConnectProductDetailsBaseFragment.BringConnectProductDetailsModule.providesPresenter(
            manager, tracking, navigation, reporting),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
