package ch.evtevex.bring.tracking;

import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker;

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
public final class BringScreenTracker_Factory implements Factory {
  public final Provider<BringFirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider;

  public BringScreenTracker_Factory(
      Provider<BringFirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider) {
    this.firebaseAnalyticsTrackerProvider = firebaseAnalyticsTrackerProvider;
  }

  @Override
  public Object get() {
    return new BringScreenTracker(firebaseAnalyticsTrackerProvider.get());
  }
}
