/*
 * Identity mapper: the offers front response passes through unchanged, and the tracking map is
 * read afterwards from the Success data.
 */
package ch.evtevex.bring.offers.rest.service

import ch.evtevex.bring.offers.rest.retrofit.response.BringOffersfrontResponse

internal object LoadOffersfrontTrackingMapper : (BringOffersfrontResponse) -> BringOffersfrontResponse {
	override fun invoke(it: BringOffersfrontResponse): BringOffersfrontResponse {
		return it
	}
}
