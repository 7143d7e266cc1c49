package ch.evtevex.bring.connect.model

/**
 * Modifies the model to remove the filters of its current search request
 */
internal object ResetFilterReducer : BringConnectModelReducer {
    override fun reduce(previous: BringConnectModel): BringConnectModel {
        // Only the filters of the request are reset; other request fields stay as they were.
        return previous.updateSearchRequest { it.resetFilters() }
    }
}
