/*
 * A Consumer for the result of a current-user sync. When the sync succeeded and the email in the
 * user settings differs from the one passed in, it migrates the stored account to that email,
 * reusing its existing access and refresh tokens. It does nothing on failure, when the emails
 * match, or when either token is missing.
 */
package ch.evtevex.bring.core.user.store

import ch.evtevex.bring.core.user.model.BringCurrentUserAccount
import ch.evtevex.bring.networking.NetworkResult

import io.reactivex.rxjava3.functions.Consumer

class AccountEmailMigrator(private val store: BringLocalUserStore, private val email: String) : Consumer<NetworkResult<BringCurrentUserAccount>> {

    @Throws(Exception::class)
    override fun accept(accountNetworkResult: NetworkResult<BringCurrentUserAccount>) {
        if (accountNetworkResult is NetworkResult.Success && store.userSettings.email != email) {
            store.authenticatorManager.bringLocalAccountStore.run {
                val accessToken = getAccessToken()
                val refreshToken = getRefreshToken()
                if (accessToken.isPresent && refreshToken.isPresent) {
                    migrateAccount(email, accessToken.get(), refreshToken.get())
                }
            }
        }
    }
}
