/*
 * Wraps the Retrofit magic-login and logout calls, turning HTTP responses and thrown errors into
 * simple results for callers.
 */
package ch.evtevex.bring.connect.rest.service

import ch.evtevex.bring.connect.rest.retrofit.RetrofitBringConnectBrackService
import ch.evtevex.bring.connect.rest.retrofit.request.BringConnectBrackMagicLoginRequest
import io.reactivex.Single
import java.io.IOException
import javax.inject.Inject

class BringConnectBrackService @Inject constructor(private val restService: RetrofitBringConnectBrackService) {

    fun brackMagicLogin(email: String): Single<BrackMagicLoginResult> = restService.brackMagicLogin(BringConnectBrackMagicLoginRequest(email))
        .map {
            if (it.isSuccessful) {
                BrackMagicLoginResult.SUCCESSFUL
            } else if (it.code() == 422) {
                BrackMagicLoginResult.INVALID_EMAIL
            } else {
                BrackMagicLoginResult.GENERAL_ERROR
            }
        }.onErrorReturn {
            // Network failures arrive as IOException and map to OFFLINE, so the Single emits a
            // result instead of an error.
            when (it) {
                is IOException -> BrackMagicLoginResult.OFFLINE
                else -> BrackMagicLoginResult.GENERAL_ERROR
            }
        }

    /**
     * Emits only whether the response succeeded; errors are not caught here, so they reach the
     * subscriber.
     */
    fun brackLogout(accessToken: String): Single<Boolean> = restService.brackLlogout(accessToken).map { it.isSuccessful }

    enum class BrackMagicLoginResult {
        SUCCESSFUL,
        INVALID_EMAIL,
        GENERAL_ERROR,
        OFFLINE
    }
}
