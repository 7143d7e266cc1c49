/*
 * Builds the pull-to-refresh sync: the current list content and the ad syncers, run as one group
 * whatever Boolean triggered it.
 */
package ch.evtevex.bring.homeview.home.interactor

import ch.evtevex.bring.networking.sync.buildSyncGroupForBringSyncables
import ch.evtevex.bring.networking.sync.concatAndMergeSyncSingles

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class RefreshSyncFunction(private val interactor: BringHomeInteractor) : Function<Boolean, Single<*>> {
    override fun apply(aBoolean: Boolean): Single<*> {
        val syncManager = interactor.mainSyncManager

        // Current list content and ad syncers run as one named group.
        val listContentAndAdsSync = concatAndMergeSyncSingles(
                "CurrentListContentAndAds",
                listOf(
                        syncManager.syncCurrentListContentInternal(1),
                        buildSyncGroupForBringSyncables("Ads", syncManager.syncerConfiguration.adSyncers, 1)
                ),
                0
        )

        // Returned as Single<*>; the interactor casts it to Single<SyncResult> before it chains
        // the list-existence check.
        return listContentAndAdsSync
    }
}
