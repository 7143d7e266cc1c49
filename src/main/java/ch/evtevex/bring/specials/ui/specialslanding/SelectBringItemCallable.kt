/*
 * Wraps item selection through the list content manager as a Callable. It returns the selected
 * item paired with the Boolean that selectBringItemInternal reports.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import ch.evtevex.bring.core.listcontent.model.BringItem

import ch.evtevex.bring.core.listcontent.BringListContentManager
import java.util.concurrent.Callable

class SelectBringItemCallable(private val interactor: BringSpecialsLandingInteractor, private val item: BringItem) : Callable<Pair<BringItem, Boolean>> {
    override fun call(): Pair<BringItem, Boolean> = BringListContentManager.selectBringItemInternal(interactor.listContentManager, item)
}
