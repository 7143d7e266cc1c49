package ch.evtevex.bring.offers.manager;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BringOfferistaQueuedTrackingManager_BringOffersTrackingWorker_Factory {
  public final Provider<BringOfferistaBatchedTrackingManager> trackingTriggerProvider;

  public BringOfferistaQueuedTrackingManager_BringOffersTrackingWorker_Factory(
      Provider<BringOfferistaBatchedTrackingManager> trackingTriggerProvider) {
    this.trackingTriggerProvider = trackingTriggerProvider;
  }
}
