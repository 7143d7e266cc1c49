/*
 * Side effect on a successful remote config load, run before the success consumer; it ignores the
 * config and only evicts the feature manager's cache.
 */
package ch.evtevex.bring.core

import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration

import io.reactivex.rxjava3.functions.Consumer

class BringCoreRemoteConfigLoadedConsumer(
    private val manager: BringCoreManager
) : Consumer<BringRemoteConfiguration> {
    override fun accept(config: BringRemoteConfiguration) {
        manager.featureManager.evictCache()
    }
}
