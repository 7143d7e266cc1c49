package ch.evtevex.bring.settings.statistics

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.catalog.BringLocalizationSystem
import ch.evtevex.bring.core.lists.BringListsManager
import ch.evtevex.bring.core.user.BringUsersManager
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import javax.inject.Inject

/**
 * Managers are public so the cell mapper can read the list and user stores through the presenter.
 */
class BringStatisticsPresenter @Inject constructor(
    val localStatisticsStore: BringLocalStatisticsStore,
    val localizationSystem: BringLocalizationSystem,
    val usersManager: BringUsersManager,
    val listsManager: BringListsManager,
) : MvpBasePresenter<BringStatisticsView>() {

    /**
     * Pairs the year label with the cells that are rendered for it.
     */
    data class ViewState(val year: String, val cells: List<BringRecyclerViewCell>)
}
