/*
 * Builds the "Ads" sync group from the ad syncers in the activity sync manager's configuration,
 * passing 0 as the last argument, and returns it as the call result.
 */
package ch.evtevex.bring.activities

import ch.evtevex.bring.networking.sync.buildSyncGroupForBringSyncables
import java.util.concurrent.Callable

class BringMainViewActivityAdsSyncGroupCallable(
        private val activity: BringMainViewActivity) : Callable<Any> {

    @Throws(Exception::class)
    override fun call(): Any {
        return buildSyncGroupForBringSyncables(
                "Ads",
                activity.bringMainSyncManager.syncerConfiguration.adSyncers,
                0)
    }
}
