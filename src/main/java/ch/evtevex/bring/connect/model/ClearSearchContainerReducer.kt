package ch.evtevex.bring.connect.model

/**
 * Drops the search (request, filters and results) of the model; everything else is kept.
 */
object ClearSearchContainerReducer : BringConnectModelReducer {

    override fun reduce(previous: BringConnectModel): BringConnectModel {
        return previous.copy(searchContainer = null)
    }
}
