/*
 * Creates a new AppsFlyer tracker on each get call from the wrapper and the tracking settings. The
 * settings factory is accepted as its concrete type and stored as a Provider. The tracker receives
 * its arguments in the reverse of the constructor order: wrapper first, then settings.
 */
package ch.evtevex.bring.tracking.dagger

import ch.evtevex.bring.lib.dagger.BringLibModule_ProvidesTrackingSettingsFactory
import ch.evtevex.bring.tracking.tracker.BringAppsFlyerTracker
import ch.evtevex.common.lib.preferences.TrackingSettings
import ch.evtevex.common.tracking.model.AppsFlyerWrapper

import dagger.internal.Factory
import dagger.internal.Provider

class BringTrackingModule_ProvidesBringAppsFlyerTrackerFactory(
    trackingSettingsProvider: BringLibModule_ProvidesTrackingSettingsFactory,
    @JvmField val appsFlyerWrapperProvider: Provider<AppsFlyerWrapper>
) : Factory<BringAppsFlyerTracker> {
    @JvmField val trackingSettingsProvider: Provider<TrackingSettings> = trackingSettingsProvider

    override fun get(): BringAppsFlyerTracker {
        val trackingSettings = trackingSettingsProvider.get()
        val appsFlyerWrapper = appsFlyerWrapperProvider.get()
        return BringAppsFlyerTracker(appsFlyerWrapper, trackingSettings)
    }
}
