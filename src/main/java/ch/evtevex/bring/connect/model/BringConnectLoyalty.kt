/*
 * Holds a loyalty number, its type and an estimated revenue.
 */
package ch.evtevex.bring.connect.model

data class BringConnectLoyalty(val number: String, val type: String, val estimatedRevenue: Double) {

    companion object
}
