/*
 * Logs whether a brochure delta count is positive; zero or a negative count logs no new brochures.
 */
package ch.evtevex.common.offers.manager

import io.reactivex.rxjava3.functions.Consumer

import timber.log.Timber

internal object NewBrochuresLogConsumer : Consumer<Int> {

    @Throws(Exception::class)
    override fun accept(delta: Int) {
        if (delta > 0) {
            Timber.i("New brochures")
        } else {
            Timber.i("No New brochures")
        }
    }
}
