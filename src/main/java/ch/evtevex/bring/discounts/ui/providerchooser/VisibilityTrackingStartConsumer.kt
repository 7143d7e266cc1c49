package ch.evtevex.bring.discounts.ui.providerchooser

import io.reactivex.rxjava3.functions.Consumer

/**
 * Tracking results are not needed by this screen, so they are dropped.
 */
internal object VisibilityTrackingStartConsumer : Consumer<Boolean> {
    override fun accept(it: Boolean) {
        // tracking results are ignored here
    }
}
