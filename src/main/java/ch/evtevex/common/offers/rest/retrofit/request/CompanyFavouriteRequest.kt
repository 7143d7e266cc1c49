/*
 * Holds the body posted when saving a favourite, in which storeId may be null.
 */
package ch.evtevex.common.offers.rest.retrofit.request

data class CompanyFavouriteRequest(
    val companyId: String,
    val storeId: String?,
    val providerId: String,
)
