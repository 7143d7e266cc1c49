/*
 * This stateless reducer marks the search request as promotions-only and keeps the other request
 * fields.
 */
package ch.evtevex.bring.connect.model

object UpdateSearchRequestPromotionsReducer : BringConnectModelReducer {
    override fun reduce(previous: BringConnectModel): BringConnectModel {
        return previous.updateSearchRequest { it.copy(promotionsOnly = true) }
    }
}
