/*
 * An MVI view typed to the statistics presenter's ViewState, adding nothing further.
 */
package ch.evtevex.bring.settings.statistics

import ch.evtevex.bring.base.mvi.BringMviView

interface BringStatisticsView : BringMviView<BringStatisticsPresenter.ViewState>
