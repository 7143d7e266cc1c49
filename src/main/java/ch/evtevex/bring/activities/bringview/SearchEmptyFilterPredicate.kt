/*
 * Passes an after-text-change event only when its editable holds at least one character; a null
 * editable counts as empty and is rejected.
 */
package ch.evtevex.bring.activities.bringview

import com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent

import io.reactivex.functions.Predicate

internal object SearchEmptyFilterPredicate : Predicate<TextViewAfterTextChangeEvent> {
	override fun test(event: TextViewAfterTextChangeEvent): Boolean {
		return event.editable?.isNotEmpty() ?: false
	}
}
