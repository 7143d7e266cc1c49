/*
 * Sets the search request's order to the raw value of the chosen SearchSortOrder and keeps the
 * other request fields.
 */
package ch.evtevex.bring.connect.model

class UpdateSearchRequestSortOrdersReducer(private val searchOrder: SearchSortOrder) : BringConnectModelReducer {
    override fun reduce(previous: BringConnectModel): BringConnectModel {
        return previous.updateSearchRequest { it.copy(searchOrder = searchOrder.value) }
    }
}
