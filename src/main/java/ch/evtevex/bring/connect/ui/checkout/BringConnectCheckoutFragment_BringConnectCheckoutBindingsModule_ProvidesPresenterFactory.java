/*
 * Builds the checkout presenter from ten collaborators by passing them unchanged, in the same
 * order, to the module method in BringConnectCheckoutFragment, then checks the result for null.
 * The inputs are the connect manager, tracking and settings, the navigator, crash reporting, a
 * local wallet store, two analytics trackers, a progress-dialog handle and an experiment manager.
 */
package ch.evtevex.bring.connect.ui.checkout;

import ch.evtevex.bring.base.activities.base.BringCanShowProgressDialog;
import ch.evtevex.bring.connect.BringConnectManager;
import ch.evtevex.bring.connect.BringConnectTracking;
import ch.evtevex.bring.connect.persistence.BringConnectSettings;
import ch.evtevex.bring.connect.ui.BringConnectNavigator;
import ch.evtevex.bring.featuretoggles.experiments.BringExperimentManager;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.tracking.appsflyer.BringAppsFlyerTracker;
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker;
import ch.evtevex.bring.wallet.common.rest.service.BringLocalWalletStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BringConnectCheckoutFragment_BringConnectCheckoutBindingsModule_ProvidesPresenterFactory implements Factory<BringConnectCheckoutPresenter> {
     /**
      * The ten arguments are forwarded in the order they arrive, and the module method receives
      * them in exactly this order.
      */
     public static BringConnectCheckoutPresenter providesPresenter(BringConnectManager connectManager,
            BringConnectTracking connectTracking,
            BringConnectSettings connectSettings,
            BringConnectNavigator navigator,
            BringCrashReporting bringCrashReporting,
            BringLocalWalletStore bringLocalWalletStore,
            BringAppsFlyerTracker bringAppsFlyerTracker,
            BringCanShowProgressDialog progressDialog,
            BringExperimentManager bringExperimentManager,
            BringFirebaseAnalyticsTracker bringFirebaseAnalyticsTracker
  ) {
              // A null presenter from the module becomes a NullPointerException with this message.
              return Preconditions.checkNotNull(
                  BringConnectCheckoutFragment.BringConnectCheckoutBindingsModule.providesPresenter( connectManager, connectTracking, connectSettings, navigator, bringCrashReporting, bringLocalWalletStore, bringAppsFlyerTracker, progressDialog, bringExperimentManager, bringFirebaseAnalyticsTracker),
                  "Cannot return null from a non-@Nullable @Provides method");
            }

}
