/*
 * Passes the response body through unchanged. mapNetworkResponse can then wrap the raw
 * BrochureResponse, and FirstBrochureMapper does the mapping itself.
 */
package ch.evtevex.common.offers.rest.service

import ch.evtevex.common.offers.rest.retrofit.response.BrochureResponse

class BrochureResponseIdentity : (BrochureResponse) -> BrochureResponse {
	override fun invoke(it: BrochureResponse) = it
}
