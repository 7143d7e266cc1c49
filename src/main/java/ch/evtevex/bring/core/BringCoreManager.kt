/*
 * Holds the app's core services and starts the remote config load. loadRemoteConfig chains three
 * separate consumer classes onto the config stream. BringCoreRemoteConfigLoadedConsumer evicts
 * cached feature values, and then either BringCoreRemoteConfigLoggedConsumer or
 * BringCoreRemoteConfigFailedConsumer ends the same BringTicToc, so one of the two closes the
 * timing.
 */
package ch.evtevex.bring.core

import ch.evtevex.bring.catalog.BringLocalizationSystem
import ch.evtevex.bring.core.migration.BringMigrationManager
import ch.evtevex.bring.core.user.BringUsersManager
import ch.evtevex.bring.featuretoggles.BringFeatureManager
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.location.BringCatalogLanguageProvider
import ch.evtevex.bring.location.BringLocationManager
import ch.evtevex.bring.location.BringLocationProvider
import ch.evtevex.bring.tracking.bringtracking.BringUserLifecycleTracker
import ch.evtevex.bring.tracking.tracker.BringAppsFlyerTracker
import ch.evtevex.bring.utils.BringTicToc
import ch.evtevex.common.braze.BrazeManager
import ch.evtevex.common.featuretoggles.model.BinaryFeatureToggle
import ch.evtevex.common.lib.preferences.AppSettings

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

/**
 * The constructor parameters are public vals so that the consumer and handler classes in this
 * package can reach crashReporting and featureManager through the manager instead of taking them
 * as their own dependencies.
 */
@Singleton
class BringCoreManager @Inject constructor(
    val crashReporting: BringCrashReporting,
    val bringLocalizationSystem: BringLocalizationSystem,
    val bringUserSettings: BringUserSettings,
    val locationManager: BringLocationManager,
    val locationProvider: BringLocationProvider,
    val bringMigrationManager: BringMigrationManager,
    val bringModelResetter: BringCoreModelResetter,
    val bringCatalogLanguageProvider: BringCatalogLanguageProvider,
    val appSettings: AppSettings,
    val lifecycleTracker: BringUserLifecycleTracker,
    val appsFlyerManager: BringAppsFlyerTracker,
    val remoteConfiguration: BringRemoteConfiguration,
    val featureManager: BringFeatureManager,
    @Named("isSlicesEnabled") val sliceFeatureToggle: BinaryFeatureToggle,
    val bringBrazeManager: BrazeManager,
    val bringUsersManager: BringUsersManager
) {

    /**
     * Fetches and activates the remote config in the background. A loaded config evicts the cached
     * feature values; a failure is reported. Either way the timing ends.
     */
    fun loadRemoteConfig() {
        val tic = BringTicToc(System.currentTimeMillis(), this, "loadRemoteConfig()")
        // doOnSuccess runs before the subscriber's success consumer, so the feature cache is
        // evicted before the load is logged; if eviction throws, RxJava routes that exception to
        // the failure consumer instead.
        remoteConfiguration.loadRemoteConfig()
            .doOnSuccess(BringCoreRemoteConfigLoadedConsumer(this))
            .subscribe(BringCoreRemoteConfigLoggedConsumer(tic), BringCoreRemoteConfigFailedConsumer(this, tic))
    }
}
