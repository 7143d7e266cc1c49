/*
 * Consumer for RxBinding after-text-change events that discards every event it receives without
 * reading the editable.
 */
package ch.evtevex.bring.activities.bringview

import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent

import io.reactivex.functions.Consumer

internal object SearchListenersAfterTextChangeConsumer : Consumer<TextViewAfterTextChangeEvent>
{
    override fun accept(textViewAfterTextChangeEvent: TextViewAfterTextChangeEvent)
    {
        // no op
    }
}
