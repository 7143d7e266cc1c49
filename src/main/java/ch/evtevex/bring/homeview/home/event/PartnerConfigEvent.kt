/*
 * Pairs a partner id and a list id, either of which may be null.
 */
package ch.evtevex.bring.homeview.home.event

data class PartnerConfigEvent(
        val partnerId: String?,
        val listId: String?
)
