/*
 * Requests a Bonial session token using the configured authorization header and partner id, then
 * returns the response's access_token.
 */
package ch.evtevex.bring.offers.rest.service

import ch.evtevex.bring.offers.rest.retrofit.RetrofitBonialAuthService
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import timber.log.Timber

class BringBonialAuthService @Inject constructor(
	val restBonialAuthService: RetrofitBonialAuthService,
    val bonialAuthServiceConfiguration: BonialAuthServiceConfiguration) {

    /**
     * Any failure in the request or the mapping becomes an empty string, so subscribers never get
     * an error and must treat an empty value as no token.
     */
    fun getBonialAuthToken(): Single<String> {
        return restBonialAuthService.getBonialSessionToken(bonialAuthServiceConfiguration.bonialAuthTokenAuthorizationHeader,
                bonialAuthServiceConfiguration.bonialPartnerUuid)
                .map { it.access_token }
                .doOnSuccess { Timber.i("successfully got a new access token") }
                .onErrorReturnItem("")
    }
}
