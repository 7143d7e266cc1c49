/*
 * Logs any throwable it receives as an error, for use as an RxJava error consumer.
 */
package ch.evtevex.bring.core.itemdetails

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

internal object AssignAssignedToErrorLogger : Consumer<Throwable> {
	override fun accept(throwable: Throwable) {
		Timber.e(throwable, "failed to create or update item detail")
	}
}
