/*
 * Consumer for focus-change booleans that ignores each value.
 */
package ch.evtevex.bring.activities.bringview

import io.reactivex.functions.Consumer

internal object SearchListenersFocusChangeConsumer : Consumer<Boolean>
{
    override fun accept(t: Boolean)
    {
        // Empty
    }
}
