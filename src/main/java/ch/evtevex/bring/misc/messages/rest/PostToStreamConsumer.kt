/*
 * Ignores the received configurations and only makes the store rebuild its stream, so the stream
 * reflects whatever the table holds when this runs.
 */
package ch.evtevex.bring.misc.messages.rest

import ch.evtevex.bring.misc.messages.model.BringMessageConfiguration
import io.reactivex.rxjava3.functions.Consumer

class PostToStreamConsumer(private val store: BringLocalMessageStore) : Consumer<List<BringMessageConfiguration>> {

    override fun accept(messages: List<BringMessageConfiguration>) {
        store.postToStreamNotAlreadyDismissedRemoteMessages()
    }
}
