/*
 * Loads delivery days for a zip. When the user is linked to the partner it first fetches the
 * partner's shipping address; otherwise it starts from an absent address. The address then flows
 * to AddressDeliverySlotsMapper, which reads this object's manager, start date and day count, so
 * those three fields must stay reachable from that class.
 */
package ch.evtevex.bring.connect

import ch.evtevex.bring.connect.model.BringConnectAddress
import ch.evtevex.bring.connect.model.BringConnectDeliveryDay
import ch.evtevex.bring.utils.extensions.Optional

import io.reactivex.Single
import io.reactivex.functions.Function

import kotlin.Pair

import org.joda.time.DateTime

class ZipDeliveryOptionsMapper(val manager: BringConnectManager, val from: DateTime, val howManyDayIntoTheFuture: Int) : Function<String, Single<Pair<String, List<BringConnectDeliveryDay>>>> {
    override fun apply(it: String): Single<Pair<String, List<BringConnectDeliveryDay>>> =
            (if (manager.isUserLinkedToPartner()) manager.connectService.loadShippingAddress(manager.partnerConfig.partnerId) else Single.just(Optional.absent<BringConnectAddress>()))
                    .flatMap(AddressDeliverySlotsMapper(this))
}
