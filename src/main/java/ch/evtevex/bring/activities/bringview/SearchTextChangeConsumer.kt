/*
 * Receives each text change event from an RxBinding text view stream and takes no action on it.
 */
package ch.evtevex.bring.activities.bringview

import com.jakewharton.rxbinding3.widget.TextViewTextChangeEvent

import io.reactivex.functions.Consumer

internal object SearchTextChangeConsumer : Consumer<TextViewTextChangeEvent> {
	override fun accept(t: TextViewTextChangeEvent) {
	}
}
