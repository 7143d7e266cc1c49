/*
 * Reducer that records the order identification and leaves every other model field unchanged.
 */
package ch.evtevex.bring.connect.model

class OrderPerformed(private val orderIdentification: String) : BringConnectModelReducer {

    override fun reduce(previous: BringConnectModel): BringConnectModel {
        return previous.copy(orderIdentification = orderIdentification)
    }

}
