package ch.evtevex.bring.misc.messages

import io.reactivex.rxjava3.functions.Consumer

import java.util.Optional

import timber.log.Timber

/**
 * Logs every value, including empty Optionals.
 */
internal object MessageStreamLogger : Consumer<Optional<BringConfiguredMessage>> {
    override fun accept(t: Optional<BringConfiguredMessage>) {
        Timber.i("next message $t")
    }
}
