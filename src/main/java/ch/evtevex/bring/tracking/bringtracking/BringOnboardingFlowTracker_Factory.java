package ch.evtevex.bring.tracking.bringtracking;

import ch.evtevex.bring.lib.preferences.BringUserSettings;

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
public final class BringOnboardingFlowTracker_Factory implements Factory {
  public final Provider<BringTrackingManager> trackingManagerProvider;

  public final Provider<BringUserSettings> userSettingsProvider;

  public BringOnboardingFlowTracker_Factory(Provider<BringTrackingManager> trackingManagerProvider,
      Provider<BringUserSettings> userSettingsProvider) {
    this.trackingManagerProvider = trackingManagerProvider;
    this.userSettingsProvider = userSettingsProvider;
  }

  @Override
  public Object get() {
    return new BringOnboardingFlowTracker(trackingManagerProvider.get(), userSettingsProvider.get());
  }
}
