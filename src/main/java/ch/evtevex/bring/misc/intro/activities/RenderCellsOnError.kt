/*
 * Error callback for the local pipeline: it logs the throwable, then closes the presenter's view.
 */
package ch.evtevex.bring.misc.intro.activities

import io.reactivex.rxjava3.functions.Consumer

import timber.log.Timber

internal class RenderCellsOnError(private val presenter: BringIntroPresenter) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        Timber.e(t)
        presenter.view.close()
    }
}
