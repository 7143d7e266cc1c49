/*
 * Converts a transfer response into the transfer model as an RxJava Function; the conversion
 * itself is delegated entirely to mapTransfer.
 */
package ch.evtevex.bring.connect.rest.service

import ch.evtevex.bring.connect.model.BringConnectTransfer
import ch.evtevex.bring.connect.rest.retrofit.response.BringConnectTransferResponse

import io.reactivex.functions.Function

private object TransferDeliveryAddressMapper : Function<BringConnectTransferResponse, BringConnectTransfer> {

    override fun apply(transferResponse: BringConnectTransferResponse): BringConnectTransfer =
        mapTransfer(transferResponse)
}
