/*
 * Holds the company id, and a store id that may be null, for a company favourite request.
 */
package ch.evtevex.bring.offers.rest.retrofit.request

data class BringCompanyFavouriteRequest(
	val companyId: String,
	val storeId: String?,
)
