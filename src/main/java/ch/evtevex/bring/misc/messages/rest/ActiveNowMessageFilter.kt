/*
 * Keeps only the messages whose validFrom and validTo dates are accepted by isLocalDateActiveNow,
 * in their original order.
 */
package ch.evtevex.bring.misc.messages.rest

import ch.evtevex.bring.misc.messages.model.BringMessage
import ch.evtevex.bring.utils.isLocalDateActiveNow
import io.reactivex.rxjava3.functions.Function

object ActiveNowMessageFilter : Function<List<BringMessage>, List<BringMessage>> {

    override fun apply(messages: List<BringMessage>): List<BringMessage> =
        messages.filter { isLocalDateActiveNow(it.config.validFrom, it.config.validTo) }
}
