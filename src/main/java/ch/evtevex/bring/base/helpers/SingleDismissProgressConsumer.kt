/*
 * Ignores a Single's success value and posts the composable's dismiss to the main thread.
 */
package ch.evtevex.bring.base.helpers

import io.reactivex.rxjava3.functions.Consumer

class SingleDismissProgressConsumer<T : Any>(private val composable: ProgressBarComposable) : Consumer<T> {

    override fun accept(it: T) {
        composable.handler.post { composable.dismiss() }
    }
}
