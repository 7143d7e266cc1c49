/*
 * Logs each value emitted at the end of the message stream, including empty optionals, at info
 * level.
 */
package ch.evtevex.bring.misc.messages

import ch.evtevex.bring.misc.messages.model.BringMessage
import io.reactivex.rxjava3.functions.Consumer

import java.util.Optional

import timber.log.Timber

internal object MessageStreamLogger : Consumer<Optional<BringMessage>> {
    override fun accept(t: Optional<BringMessage>) {
        Timber.i("next message $t")
    }
}
