/*
 * Consumer for clear-search click signals of any type that ignores each one.
 */
package ch.evtevex.bring.activities.bringview

import io.reactivex.functions.Consumer

internal object SearchListenersClearSearchClickConsumer : Consumer<Any>
{
    override fun accept(any: Any)
    {
        // intended
    }
}
