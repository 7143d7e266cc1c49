/*
 * Writes one debug log line that lists every message in order, each as its identifier with its
 * showAfterRun and forceActivatorAfterRun values, without changing the list.
 */
package ch.evtevex.bring.misc.messages.rest

import ch.evtevex.bring.misc.messages.model.BringMessage
import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

object NotDismissedMessagesLogger : Consumer<List<BringMessage>> {

    override fun accept(messages: List<BringMessage>) {
        Timber.d("ordered not dismissed messages %s", messages.map { message -> "${message.config.identifier} showAfterRun: ${message.config.showAfterRun}, forceActivatorAfterRun: ${message.config.forceActivatorAfterRun}" })
    }
}
