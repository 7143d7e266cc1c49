/*
 * Consumer for editor action ids that ignores each id.
 */
package ch.evtevex.bring.activities.bringview

import io.reactivex.functions.Consumer

internal object SearchListenersEditorActionConsumer : Consumer<Int>
{
    override fun accept(actionId: Int)
    {
        // ignore
    }
}
