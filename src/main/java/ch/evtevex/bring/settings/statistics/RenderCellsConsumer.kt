/*
 * Pushes a finished cell list to the presenter's view, tagged with the year's value, and does
 * nothing while no view is attached.
 */
package ch.evtevex.bring.settings.statistics

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import io.reactivex.rxjava3.functions.Consumer

class RenderCellsConsumer(val presenter: BringStatisticsPresenter, val year: BringStatisticYear) :
  Consumer<List<BringRecyclerViewCell>> {
  override fun accept(cellsList: List<BringRecyclerViewCell>) {
    presenter.ifViewAttached {
      it.render(
        BringStatisticsPresenter.ViewState(year.value, cellsList),
      )
    }
  }
}
