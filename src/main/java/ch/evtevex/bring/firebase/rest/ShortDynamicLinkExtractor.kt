/*
 * Maps a create-short-link response to its short link string; the URL shortener service passes it
 * to mapNetworkResponse.
 */
package ch.evtevex.bring.firebase.rest

import ch.evtevex.bring.firebase.rest.retrofit.service.BringCreateShortDynamicLinkResponse

internal class ShortDynamicLinkExtractor : Function1<BringCreateShortDynamicLinkResponse, String> {
    override fun invoke(response: BringCreateShortDynamicLinkResponse): String {
        return response.shortDynamicLink
    }
}
