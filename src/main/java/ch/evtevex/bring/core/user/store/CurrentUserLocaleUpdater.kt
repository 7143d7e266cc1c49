/*
 * On a successful account load, passes the account's language and country to the location manager.
 * A failure is ignored, so the local locale stays as it was.
 */
package ch.evtevex.bring.core.user.store

import ch.evtevex.bring.core.user.model.BringCurrentUserAccount
import ch.evtevex.bring.networking.NetworkResult

import io.reactivex.rxjava3.functions.Consumer

class CurrentUserLocaleUpdater(private val store: BringLocalUserStore) : Consumer<NetworkResult<BringCurrentUserAccount>> {
    override fun accept(result: NetworkResult<BringCurrentUserAccount>) {
        if (result is NetworkResult.Success) {
            val data: BringCurrentUserAccount = result.data
            store.locationManager.updateUserLocale(data.language, data.country)
        }
    }
}
