/*
 * Builds the order detail presenter from five collaborators. get() asks each provider once, in the
 * order the module method declares its parameters, and hands the values to providesPresenter,
 * which delegates to the bindings module and rejects null. Nothing is cached in this class, so
 * each get() returns whatever the module builds from a fresh set of provider values.
 */
package ch.evtevex.bring.connect.ui.orderdetail;

import ch.evtevex.bring.connect.BringConnectManager;
import ch.evtevex.bring.connect.BringConnectTracking;
import ch.evtevex.bring.connect.ui.BringConnectNavigator;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.preferences.BringUserSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BringConnectOrderDetailFragment_BringConnectOrderDetailBindingsModule_ProvidesPresenterFactory
    implements Factory<BringConnectOrderDetailPresenter> {
  /**
   * The provider fields are final and set once in the constructor; the class holds no other state.
   */
  private final Provider<BringConnectManager> bringConnectManagerProvider;
  private final Provider<BringConnectTracking> connectTrackingProvider;
  private final Provider<BringConnectNavigator> navigatorProvider;
  private final Provider<BringCrashReporting> crashReportingProvider;
  private final Provider<BringUserSettings> bringUserSettingsProvider;

  public BringConnectOrderDetailFragment_BringConnectOrderDetailBindingsModule_ProvidesPresenterFactory(
      Provider<BringConnectManager> bringConnectManagerProvider,
      Provider<BringConnectTracking> connectTrackingProvider,
      Provider<BringConnectNavigator> navigatorProvider,
      Provider<BringCrashReporting> crashReportingProvider,
      Provider<BringUserSettings> bringUserSettingsProvider) {
    this.bringConnectManagerProvider = bringConnectManagerProvider;
    this.connectTrackingProvider = connectTrackingProvider;
    this.navigatorProvider = navigatorProvider;
    this.crashReportingProvider = crashReportingProvider;
    this.bringUserSettingsProvider = bringUserSettingsProvider;
  }

  /**
   * Static, so a caller that already holds the five dependencies can build the presenter without a
   * factory. A null from the module becomes a NullPointerException with the message below instead
   * of a null presenter.
   */
  public static BringConnectOrderDetailPresenter providesPresenter(
      BringConnectManager bringConnectManager,
      BringConnectTracking connectTracking,
      BringConnectNavigator navigator,
      BringCrashReporting crashReporting,
      BringUserSettings bringUserSettings) {
    return Preconditions.checkNotNull(
        BringConnectOrderDetailFragment.BringConnectOrderDetailBindingsModule.providesPresenter(
            bringConnectManager, connectTracking, navigator, crashReporting, bringUserSettings),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BringConnectOrderDetailPresenter get() {
    // The argument order here must match the module method's parameter order. The providers are
    // evaluated left to right, so if one throws, the later ones are never called.
    return providesPresenter(
        bringConnectManagerProvider.get(),
        connectTrackingProvider.get(),
        navigatorProvider.get(),
        crashReportingProvider.get(),
        bringUserSettingsProvider.get());
  }
}
