/*
 * Consumer for RxBinding text-change events that discards each event without reading its text or
 * positions.
 */
package ch.evtevex.bring.activities.bringview

import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent

import io.reactivex.functions.Consumer

internal object SearchListenersTextChangeConsumer : Consumer<TextViewTextChangeEvent>
{
    override fun accept(textViewTextChangeEvent: TextViewTextChangeEvent)
    {
        // intended
    }
}
