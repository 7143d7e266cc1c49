/*
 * Plain holder for a company's identifier, title, and optional logo and provider.
 */
package ch.evtevex.common.offers.model

data class OffersCompany(
        val identifier: String,
        val storeIdentifier: String?,
        val title: String,
        val logo: String?,
        val providerId: String?
)
