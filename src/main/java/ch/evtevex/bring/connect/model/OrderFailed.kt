package ch.evtevex.bring.connect.model

/**
 * The order in flight failed, so the model no longer counts as ordering; everything else is kept.
 */
object OrderFailed : BringConnectModelReducer {

    override fun reduce(previous: BringConnectModel): BringConnectModel {
        return previous.copy(orderStarted = false)
    }
}
