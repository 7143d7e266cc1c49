/*
 * Lists popular company names and marks whether the list is user-specific or general.
 */
package ch.evtevex.bring.offers.rest.retrofit.response

import androidx.annotation.Keep

@Keep
data class BringUserPopularOffersCompaniesResponse(
    val popularCompanies: MutableList<String>,
    val type: BringPopularOffersType
) {
    @Keep
    enum class BringPopularOffersType(private val typeName: String) {
        USER("user"),
        GENERAL("general")
    }
}
