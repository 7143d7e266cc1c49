/*
 * Pairs a delivery area's display name with its ziCode.
 */
package ch.evtevex.bring.connect.model

data class BringConnectDeliveryArea(
    val ziCode: String,
    val name: String
)
