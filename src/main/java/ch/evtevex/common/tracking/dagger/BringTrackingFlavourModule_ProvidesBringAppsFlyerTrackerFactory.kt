package ch.evtevex.common.tracking.dagger

import ch.evtevex.bring.tracking.tracker.BringAppsFlyerTracker
import ch.evtevex.common.lib.preferences.TrackingSettings
import ch.evtevex.common.tracking.model.AppsFlyerWrapper
import dagger.internal.Factory
import javax.annotation.Generated
import javax.inject.Provider

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev"
)
@Suppress(
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
)
public class BringTrackingFlavourModule_ProvidesBringAppsFlyerTrackerFactory(
    private val trackingSettingsProvider: Provider<TrackingSettings>,
    private val appsFlyerWrapperProvider: Provider<AppsFlyerWrapper>
) : Factory<BringAppsFlyerTracker> {
  override fun get(): BringAppsFlyerTracker {
    val trackingSettings: TrackingSettings = trackingSettingsProvider.get()
    val appsFlyerWrapper: AppsFlyerWrapper = appsFlyerWrapperProvider.get()
    return BringAppsFlyerTracker(trackingSettings, appsFlyerWrapper)
  }
}
