package ch.evtevex.bring.itemdetails.ui.assignicon

import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.core.listcontent.model.BringItem
import io.reactivex.rxjava3.core.Observable

/**
 * The icon chooser: which item it was opened for, the chosen catalog item (with the state it was
 * chosen in), the reset, the search text and opened/closed sections.
 */
interface BringAssignIconView : BringMviView<BringAssignIconViewState> {

	val initialLoad: Observable<AssignIconIntentParams>

	val selectItemIntent: Observable<Pair<BringAssignIconViewState, BringItem>>

	val resetIconIntent: Observable<BringAssignIconViewState>

	val searchIntent: Observable<String>

	val selectSectionIntent: Observable<BringAssignSectionRenderable>
}
