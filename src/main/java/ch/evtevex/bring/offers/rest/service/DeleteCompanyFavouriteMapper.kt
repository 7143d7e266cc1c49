/*
 * Passes the delete response string through unchanged for mapNetworkResponse.
 */
package ch.evtevex.bring.offers.rest.service

internal object DeleteCompanyFavouriteMapper : (String) -> String {
	override fun invoke(it: String): String {
		return it
	}
}
