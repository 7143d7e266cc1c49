package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import io.reactivex.rxjava3.functions.Consumer

import timber.log.Timber

/** Error consumer for the product detail sheet pipeline. */
object ProductDetailSheetErrorLogger : Consumer<Throwable> {
    /**
     * This only logs. Nothing is shown to the user from here.
     */
    override fun accept(error: Throwable) {
        Timber.e(error, "Failed to load product detail sheet")
    }
}
