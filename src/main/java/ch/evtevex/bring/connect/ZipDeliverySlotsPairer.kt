/*
 * Pairs the zip code given at construction with a list of delivery days, giving the zip-and-days
 * pair shape that the delivery slot loaders emit.
 */
package ch.evtevex.bring.connect

import ch.evtevex.bring.connect.model.BringConnectDeliveryDay

import io.reactivex.functions.Function

import kotlin.Pair

class ZipDeliverySlotsPairer(private val zipCode: String) : Function<List<BringConnectDeliveryDay>, Pair<String, List<BringConnectDeliveryDay>>> {
    override fun apply(options: List<BringConnectDeliveryDay>): Pair<String, List<BringConnectDeliveryDay>> =
            zipCode to options
}
