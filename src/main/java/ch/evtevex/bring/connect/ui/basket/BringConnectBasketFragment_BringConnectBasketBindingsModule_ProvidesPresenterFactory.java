/*
 * Offers a static method that builds the basket screen's BringConnectBasketPresenter through the
 * basket module. It takes ten inputs, among them the manager, tracking, navigator, wallet store,
 * crash reporting, two analytics trackers, the fragment itself and two feature toggles.
 */
package ch.evtevex.bring.connect.ui.basket;

import ch.evtevex.bring.connect.BringConnectManager;
import ch.evtevex.bring.connect.BringConnectTracking;
import ch.evtevex.bring.connect.ui.BringConnectNavigator;
import ch.evtevex.bring.featuretoggles.FeatureToggle;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.tracking.appsflyer.BringAppsFlyerTracker;
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker;
import ch.evtevex.bring.wallet.common.rest.service.BringLocalWalletStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BringConnectBasketFragment_BringConnectBasketBindingsModule_ProvidesPresenterFactory implements Factory<BringConnectBasketPresenter> {
  public static BringConnectBasketPresenter providesPresenter(BringConnectManager connectManager,
      BringConnectTracking connectTracking, BringConnectNavigator navigator,
      BringLocalWalletStore localWalletStore, BringCrashReporting crashReporting,
      BringFirebaseAnalyticsTracker firebaseAnalyticsTracker, BringAppsFlyerTracker appsFlyerTracker,
      BringConnectBasketFragment fragment, FeatureToggle connectIntegrationByDfcFeature,
      FeatureToggle connectIntegrationByBasketFeature) {
    // Both toggles share the FeatureToggle type, so swapping the DFC and basket toggles in this
    // call would still compile but pass each one where the other is expected.
    BringConnectBasketPresenter presenter = BringConnectBasketFragment.BringConnectBasketBindingsModule.providesPresenter(connectManager, connectTracking, navigator, localWalletStore, crashReporting, firebaseAnalyticsTracker, appsFlyerTracker, fragment, connectIntegrationByDfcFeature, connectIntegrationByBasketFeature);
    // A null presenter from the module throws a NullPointerException here.
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
