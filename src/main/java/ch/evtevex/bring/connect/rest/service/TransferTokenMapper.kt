/*
 * Delegates to mapTransfer to turn a transfer response into the transfer model, exposed as an
 * RxJava Function for stream mapping.
 */
package ch.evtevex.bring.connect.rest.service

import ch.evtevex.bring.connect.model.BringConnectTransfer
import ch.evtevex.bring.connect.rest.retrofit.response.BringConnectTransferResponse

import io.reactivex.functions.Function

private object TransferTokenMapper : Function<BringConnectTransferResponse, BringConnectTransfer> {

    override fun apply(transferResponse: BringConnectTransferResponse): BringConnectTransfer =
        mapTransfer(transferResponse)
}
