/*
 * Passes the change-zip-code response through unchanged, so mapNetworkResponse in changeZipCode
 * keeps the body type as is.
 */
package ch.evtevex.bring.location.rest.service

import ch.evtevex.bring.location.rest.response.BringChangeZipCodeResponse

internal class ChangeZipCodeResponseIdentity : Function1<BringChangeZipCodeResponse, BringChangeZipCodeResponse> {
    override fun invoke(response: BringChangeZipCodeResponse): BringChangeZipCodeResponse {
        return response
    }
}
