package ch.evtevex.bring.settings.ui.personalisation

import ch.evtevex.bring.base.mvp.BringMvpBasePresenter
import ch.evtevex.bring.base.personalisation.BringPersonalisationManager
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.cells.BringStaticCell
import ch.evtevex.bring.settings.ui.personalisation.BringPersonalisationWizardActivity.ViewType
import ch.evtevex.bring.tracking.bringtracking.BringUserBehaviourTracker
import javax.inject.Inject

class BringPersonalisationWizardPresenter @Inject constructor(
    val userBehaviourTracker: BringUserBehaviourTracker,
    val personalisationManager: BringPersonalisationManager,
) : BringMvpBasePresenter<BringPersonalisationWizardView>() {
    /**
     * Read on each calculateCells call, so a change shows up only once the cells are rebuilt.
     */
    var hideDiscoverPage = false
    /**
     * Built fresh from the manager on every call; listOfNotNull drops the discover cell when
     * hidden, leaving three cells instead of four.
     */
    fun calculateCells(): List<BringRecyclerViewCell> = listOfNotNull(
        BringStaticCell(ViewType.INTRODUCTION),
        ThemeCell(personalisationManager.currentTheme),
        ListAppearanceCell(personalisationManager.listStyle, personalisationManager.purchaseStyle),
        BringStaticCell(ViewType.DISCOVER).takeIf { !hideDiscoverPage },
    )
}
