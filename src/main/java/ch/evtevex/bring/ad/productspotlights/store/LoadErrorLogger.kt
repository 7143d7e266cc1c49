/*
 * RxJava error consumer that logs one fixed Timber message, whatever Throwable arrives.
 */
package ch.evtevex.bring.ad.productspotlights.store

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

internal object LoadErrorLogger : Consumer<Throwable> {
	override fun accept(it: Throwable) {
		Timber.e("Could not load")
	}
}
