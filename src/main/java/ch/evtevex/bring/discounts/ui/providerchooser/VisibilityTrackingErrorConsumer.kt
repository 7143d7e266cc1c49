/*
 * Error callback for the visibility tracking subscription made in onStart. Handling errors here
 * keeps them from RxJava's global error handler.
 */
package ch.evtevex.bring.discounts.ui.providerchooser

import io.reactivex.rxjava3.functions.Consumer

internal object VisibilityTrackingErrorConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        // tracking errors are ignored
    }
}
