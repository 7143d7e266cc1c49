/*
 * Turns the stored year-in-review response for a chosen year into a list of cells, renders that
 * list on the attached view on the main thread, and reports whether the list was non-empty. The
 * store supplies an Optional response. YearInReviewCellsMapper builds the cells,
 * RenderCellsConsumer hands them to the view, and NonEmptyCellListPredicate reduces them to the
 * Boolean.
 */
package ch.evtevex.bring.settings.statistics

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.catalog.BringLocalizationSystem
import ch.evtevex.bring.core.lists.BringListsManager
import ch.evtevex.bring.core.user.BringUsersManager
import ch.evtevex.bring.base.mvp.BringMvpBasePresenter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class BringStatisticsPresenter @Inject constructor(
    val localStatisticsStore: BringLocalStatisticsStore,
    val localizationSystem: BringLocalizationSystem,
    val usersManager: BringUsersManager,
    val listsManager: BringListsManager,
) : BringMvpBasePresenter<BringStatisticsView>() {

    /**
     * Loads the review of [year] (cached for 30 days), renders its cells and emits whether there
     * was anything to show. Errors become false.
     */
    fun loadYearInReview(year: BringStatisticYear): Single<Boolean> =
        localStatisticsStore.getYearInReview(year)
            .map(YearInReviewCellsMapper(this, year))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess(RenderCellsConsumer(this, year))
            .map(NonEmptyCellListPredicate)
            .onErrorReturnItem(false)

    /**
     * The state handed to the view: the year's value string and the ordered cells to display.
     */
    data class ViewState(val year: String, val cells: List<BringRecyclerViewCell>)
}
