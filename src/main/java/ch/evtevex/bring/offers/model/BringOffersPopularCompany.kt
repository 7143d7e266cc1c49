/*
 * Identifies a popular company by a string id alone.
 */
package ch.evtevex.bring.offers.model

data class BringOffersPopularCompany(val companyId: String)
