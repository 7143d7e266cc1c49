package ch.evtevex.bring.tracking.bringtracking;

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
public final class BringQueuedTrackingManager_BringTrackingWorker_Factory {
  public final Provider<BringTrackingManager> trackingTriggerProvider;

  public BringQueuedTrackingManager_BringTrackingWorker_Factory(
      Provider<BringTrackingManager> trackingTriggerProvider) {
    this.trackingTriggerProvider = trackingTriggerProvider;
  }
}
