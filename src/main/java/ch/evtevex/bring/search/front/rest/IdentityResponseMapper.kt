/*
 * Passes the response through unchanged, as the body mapper given to mapNetworkResponse in
 * RefreshSearchfrontFromBackend.
 */
package ch.evtevex.bring.search.front.rest

import ch.evtevex.bring.search.front.rest.response.BringSearchfrontResponse

internal class IdentityResponseMapper : (BringSearchfrontResponse) -> BringSearchfrontResponse {

    override fun invoke(response: BringSearchfrontResponse): BringSearchfrontResponse {
        return response
    }
}
