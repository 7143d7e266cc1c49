/*
 * Runs when the one-item initial load stream completes. It only writes a debug log.
 */
package ch.evtevex.bring.discounts.ui.providerchooser

import io.reactivex.rxjava3.functions.Action

import timber.log.Timber

internal object LoadingCompletedAction : Action {
    override fun run() {
        Timber.d("loading discount provider completed")
    }
}
