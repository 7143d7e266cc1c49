/*
 * Supplies the session timeout in seconds. The remote configuration key is read on each get call,
 * so the value reflects the configuration at injection time.
 */
package ch.evtevex.bring.tracking.dagger

import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration

import dagger.internal.Factory
import dagger.internal.Provider

class BringTrackingManagerModule_ProvidesSessionTimeoutInSecondsFactory(
    @JvmField val remoteConfigurationProvider: Provider<BringRemoteConfiguration>
) : Factory<Long> {
    override fun get(): Long {
        val remoteConfiguration = remoteConfigurationProvider.get()
        return remoteConfiguration.getLongFromRemoteConfig("bring_app_session_interval_seconds")
    }
}
