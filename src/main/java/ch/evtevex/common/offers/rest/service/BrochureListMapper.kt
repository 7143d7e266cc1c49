/*
 * Wraps mapBrochureList as a plain Kotlin function for mapNetworkResponse. The request path is
 * fixed at construction, so every list it maps carries that path as brochuresPath.
 */
package ch.evtevex.common.offers.rest.service

import ch.evtevex.common.offers.model.BrochureList
import ch.evtevex.common.offers.rest.retrofit.response.BrochureListResponse

class BrochureListMapper(
	private val service: BaseOffersService,
	private val path: String?
) : (BrochureListResponse) -> BrochureList {
	override fun invoke(it: BrochureListResponse) = service.mapBrochureList(it, path)
}
