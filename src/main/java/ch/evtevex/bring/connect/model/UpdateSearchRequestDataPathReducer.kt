/*
 * Sets the search request's path to the given value and copies every other request field
 * unchanged.
 */
package ch.evtevex.bring.connect.model

class UpdateSearchRequestDataPathReducer(private val dataPath: String) : BringConnectModelReducer {
    override fun reduce(previous: BringConnectModel): BringConnectModel {
        return previous.updateSearchRequest { it.copy(path = dataPath) }
    }
}
