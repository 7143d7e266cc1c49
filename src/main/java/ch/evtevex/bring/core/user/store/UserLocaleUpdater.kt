/*
 * After a locale update request succeeds, applies the language and country confirmed by the
 * backend through the location manager; on failure nothing changes locally.
 */
package ch.evtevex.bring.core.user.store

import ch.evtevex.bring.core.user.rest.retrofit.response.BringUserLocaleUpdateResponse
import ch.evtevex.bring.networking.NetworkResult

import io.reactivex.rxjava3.functions.Consumer

class UserLocaleUpdater(private val store: BringLocalUserStore) : Consumer<NetworkResult<BringUserLocaleUpdateResponse>> {
    override fun accept(result: NetworkResult<BringUserLocaleUpdateResponse>) {
        if (result is NetworkResult.Success) {
            val data: BringUserLocaleUpdateResponse = result.data
            store.locationManager.updateUserLocale(data.language, data.country)
        }
    }
}
