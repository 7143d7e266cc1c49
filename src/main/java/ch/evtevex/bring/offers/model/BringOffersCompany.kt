/*
 * A company's id and title, with its logo as an optional brochure page.
 */
package ch.evtevex.bring.offers.model

data class BringOffersCompany(val id: Long, val logo: BringBrochurePage?, val title: String)
