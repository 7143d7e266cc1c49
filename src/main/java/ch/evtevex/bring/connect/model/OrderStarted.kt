package ch.evtevex.bring.connect.model

/**
 * Marks the model as having an order in flight; everything else is kept.
 */
object OrderStarted : BringConnectModelReducer {

    override fun reduce(previous: BringConnectModel): BringConnectModel {
        return previous.copy(orderStarted = true)
    }
}
