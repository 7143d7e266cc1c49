/*
 * Success callback for the local pipeline: it renders the finished state on the presenter's view.
 */
package ch.evtevex.bring.misc.intro.activities

import io.reactivex.rxjava3.functions.Consumer

internal class RenderCellsOnSuccess(private val presenter: BringIntroPresenter) : Consumer<BringIntroViewState> {

    override fun accept(introViewState: BringIntroViewState) =
            presenter.view.render(introViewState)
}
