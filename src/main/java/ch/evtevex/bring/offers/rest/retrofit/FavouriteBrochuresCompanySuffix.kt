/*
 * Formats one company id as a query fragment, e.g. "7" gives "&company_id=7".
 */
package ch.evtevex.bring.offers.rest.retrofit

object FavouriteBrochuresCompanySuffix : (String) -> String {
    override fun invoke(companyId: String): String {
        return "&company_id=$companyId"
    }
}
