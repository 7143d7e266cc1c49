/*
 * Implements BringOfferistaTrackingFactory by creating a BringOfferistaTrackingManager for a
 * caller-given user id. The other five constructor arguments come from providers stored on a
 * BringOfferistaTrackingManager_Factory, and that factory's own get() is not used.
 */
package ch.evtevex.bring.bringoffers.dagger.factory;

import ch.evtevex.bring.bringoffers.tracking.BringOfferistaTrackingManager;
import ch.evtevex.bring.bringoffers.tracking.BringOfferistaTrackingManager_Factory;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.common.lib.rest.service.BringUserProfileService;
import ch.evtevex.common.offers.tracking.offerista.OfferistaBatchedTrackingContract;

public final class BringOfferistaTrackingFactory_Impl implements BringOfferistaTrackingFactory {
  public final BringOfferistaTrackingManager_Factory delegateFactory;

  public BringOfferistaTrackingFactory_Impl(BringOfferistaTrackingManager_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public final BringOfferistaTrackingManager getOfferistaTrackingHandler(String userId) {
    // Dependencies are resolved in constructor order on every call. userId is the only per-call
    // argument and is passed last.
    OfferistaBatchedTrackingContract batchedTrackingHandler = delegateFactory.offeristaBatchedTrackingHandlerProvider.get();
    BringUserSettings userSettings = delegateFactory.userSettingsProvider.get();
    BringUserProfileService userProfileService = delegateFactory.userProfileServiceProvider.get();
    BringCrashReporting crashReporting = delegateFactory.crashReportingProvider.get();
    // The client value is cast to String, so a provider yielding another type fails here with
    // ClassCastException.
    String client = (String) delegateFactory.clientProvider.get();
    return new BringOfferistaTrackingManager(batchedTrackingHandler, userSettings, userProfileService, crashReporting, client, userId);
  }
}
