/*
 * Builds a new BringSearchRequest from the query and the previous sort order, so no other field of
 * the previous request carries over.
 */
package ch.evtevex.bring.connect.model

class UpdateSearchRequestQueryReducer(private val query: String) : BringConnectModelReducer {
    override fun reduce(previous: BringConnectModel): BringConnectModel {
        return previous.updateSearchRequest {
            BringSearchRequest(
                    searchQuery = query,
                    searchOrder = it.searchOrder
            )
        }
    }
}
