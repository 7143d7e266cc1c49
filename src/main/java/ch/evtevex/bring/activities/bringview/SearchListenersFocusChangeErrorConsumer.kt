/*
 * Error consumer for the focus-change stream that swallows every Throwable.
 */
package ch.evtevex.bring.activities.bringview

import io.reactivex.functions.Consumer

internal object SearchListenersFocusChangeErrorConsumer : Consumer<Throwable>
{
    override fun accept(throwable: Throwable)
    {
        // ignore
    }
}
