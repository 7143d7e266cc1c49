/*
 * Contract for a step that turns one model state into the next.
 */
package ch.evtevex.bring.connect.model

interface BringConnectModelReducer {
    fun reduce(previous: BringConnectModel): BringConnectModel
}
