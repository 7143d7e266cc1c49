/*
 * Turns a sponsored product load result into a reducer. On Success it carries the manager's
 * currently valid ads; any other result gives the no-op reducer.
 */
package ch.evtevex.bring.homeview.home.interactor

import ch.evtevex.bring.homeview.home.reducer.HomeNoopReducer
import ch.evtevex.bring.homeview.home.reducer.UpdateSponsoredProductsReducer
import ch.evtevex.bring.networking.sync.SyncResult

import io.reactivex.rxjava3.functions.Function

internal class SponsoredProductCacheFunction(private val interactor: BringHomeInteractor) : Function<SyncResult, Any> {
    override fun apply(syncResult: SyncResult): Any {
        return if (syncResult == SyncResult.Success) UpdateSponsoredProductsReducer(interactor.sponsoredProductManager.getValidAds()) else HomeNoopReducer
    }
}
