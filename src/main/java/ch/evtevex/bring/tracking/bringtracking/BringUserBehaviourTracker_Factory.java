package ch.evtevex.bring.tracking.bringtracking;

import dagger.internal.Factory;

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
public final class BringUserBehaviourTracker_Factory implements Factory {
  public final Provider<BringTrackingManager> trackingManagerProvider;

  public BringUserBehaviourTracker_Factory(
      Provider<BringTrackingManager> trackingManagerProvider) {
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public Object get() {
    return new BringUserBehaviourTracker(trackingManagerProvider.get());
  }
}
