package ch.evtevex.bring.tracking;

import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.tracking.appsflyer.BringAppsFlyerTracker;
import ch.evtevex.bring.tracking.appsflyer.BringAppsFlyerWrapper;
import dagger.internal.Factory;
import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
  value = "dagger.internal.codegen.ComponentProcessor",
  comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "cast",
    "rawtypes"
})
public final class BringTrackingFlavorModule_ProvidesAppsFlyerTrackerFactory implements Factory<BringAppsFlyerTracker> {
  private final Provider<BringUserSettings> userSettingsProvider;

  private final Provider<BringAppsFlyerWrapper> appsFlyerWrapperProvider;

  public BringTrackingFlavorModule_ProvidesAppsFlyerTrackerFactory(
      Provider<BringUserSettings> userSettingsProvider,
      Provider<BringAppsFlyerWrapper> appsFlyerWrapperProvider) {
    this.userSettingsProvider = userSettingsProvider;
    this.appsFlyerWrapperProvider = appsFlyerWrapperProvider;
  }

  @Override
  public BringAppsFlyerTracker get() {
    BringUserSettings userSettings = userSettingsProvider.get();
    BringAppsFlyerWrapper appsFlyerWrapper = appsFlyerWrapperProvider.get();
    return new BringAppsFlyerTracker(appsFlyerWrapper, userSettings);
  }
}
