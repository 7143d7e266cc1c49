/*
 * Declares the statistics screen's view, which renders StatisticsPresenter.ViewState.
 */
package ch.evtevex.bring.settings.statistics

import ch.evtevex.bring.base.activities.base.BringMvpView

interface StatisticsView : BringMvpView<StatisticsPresenter.ViewState>
