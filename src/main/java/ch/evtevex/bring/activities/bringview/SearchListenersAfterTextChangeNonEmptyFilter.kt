/*
 * Predicate that lets an after-text-change event through only when the text field holds at least
 * one character.
 */
package ch.evtevex.bring.activities.bringview

import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent

import io.reactivex.functions.Predicate

internal object SearchListenersAfterTextChangeNonEmptyFilter : Predicate<TextViewAfterTextChangeEvent>
{
    override fun test(textViewAfterTextChangeEvent: TextViewAfterTextChangeEvent): Boolean
    {
        // A null editable makes the left side null, which is not true, so the event is dropped.
        return textViewAfterTextChangeEvent.editable()?.isNotEmpty() == true
    }
}
