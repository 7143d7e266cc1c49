/*
 * Receives each after-text-change event from an RxBinding text view stream and ignores it.
 */
package ch.evtevex.bring.activities.bringview

import com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent

import io.reactivex.functions.Consumer

internal object SearchAfterChangeConsumer : Consumer<TextViewAfterTextChangeEvent> {
	override fun accept(event: TextViewAfterTextChangeEvent) {
	}
}
