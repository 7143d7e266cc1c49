/*
 * Holds a transfer's identification and URL, kept intact under shrinking.
 */
package ch.evtevex.bring.connect.rest.retrofit.response

import androidx.annotation.Keep

@Keep
data class BringConnectTransferResponse(
    val transferIdentification: String,
    val transferUrl: String
)
