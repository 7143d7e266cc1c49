/*
 * Turns an optional shipping address into a Single of a zip code paired with delivery days,
 * reusing the manager, start date and day count held by a ZipDeliveryOptionsMapper.
 */
package ch.evtevex.bring.connect

import ch.evtevex.bring.connect.model.BringConnectAddress
import ch.evtevex.bring.connect.model.BringConnectDeliveryDay
import ch.evtevex.bring.utils.extensions.Optional

import io.reactivex.Single
import io.reactivex.functions.Function

import kotlin.Pair

class AddressDeliverySlotsMapper(private val mapper: ZipDeliveryOptionsMapper) : Function<Optional<BringConnectAddress>, Single<Pair<String, List<BringConnectDeliveryDay>>>> {
    /**
     * Delegates straight to the manager's zip-based slot loader, passing an absent address on as
     * is.
     */
    override fun apply(it: Optional<BringConnectAddress>): Single<Pair<String, List<BringConnectDeliveryDay>>> =
            mapper.manager.loadDeliverySlotsForZip(it, mapper.from, mapper.howManyDayIntoTheFuture)
}
