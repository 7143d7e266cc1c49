/*
 * Logs any error from loading the offers front at error level, including the throwable.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

object LoadOffersFrontLogError : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Timber.e(throwable, "Could not load offers front")
    }
}
