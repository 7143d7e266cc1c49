/*
 * Logs a fixed error message when the image upload fails. The error itself continues downstream.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import io.reactivex.rxjava3.functions.Consumer

import timber.log.Timber

internal object AddItemDetailsImageErrorConsumer : Consumer<Any> {
    override fun accept(o: Any) {
        Timber.e("Could not update image")
    }
}
