/*
 * Turns a tapped section into a reducer carrying only its key, for opening or closing it.
 */
package ch.evtevex.bring.itemdetails.ui.assignicon

import io.reactivex.rxjava3.functions.Function

class ToggleSectionMapper : Function<BringAssignSectionRenderable, OpenCloseSectionReducer> {
	override fun apply(uiModel: BringAssignSectionRenderable): OpenCloseSectionReducer {
		return OpenCloseSectionReducer(uiModel.key)
	}
}
