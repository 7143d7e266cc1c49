/*
 * Runs as an Rx action and posts the composable's dismiss to the main thread.
 */
package ch.evtevex.bring.base.helpers

import io.reactivex.rxjava3.functions.Action

class DismissProgressBarOnTerminateAction(private val composable: ProgressBarComposable) : Action {

    override fun run() {
        composable.handler.post { composable.dismiss() }
    }
}
