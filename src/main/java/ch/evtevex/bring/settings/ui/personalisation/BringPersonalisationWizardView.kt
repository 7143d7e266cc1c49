package ch.evtevex.bring.settings.ui.personalisation

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import com.hannesdorfmann.mosby3.mvp.MvpView

/**
 * Shows the wizard pages; currentItem is the page to show, 0 keeps the current one.
 */
interface BringPersonalisationWizardView : MvpView {
    fun render(cells: List<BringRecyclerViewCell>, currentItem: Int)
}
