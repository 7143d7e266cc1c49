/*
 * Debug-logs whether the GDPR dialog is needed; its input must be a Boolean.
 */
package ch.evtevex.bring.activities

import io.reactivex.rxjava3.functions.Consumer

import timber.log.Timber

object GdprDialogNeedsLogger : Consumer<Any> {
	override fun accept(o: Any) {
		Timber.d("Needs to show gdpr dialog ${o as Boolean}")
	}
}
