/*
 * Maps a Unit event to the holder's currently bound template item for RxJava chains.
 */
package ch.evtevex.bring.templates.ui.templatecreate

import ch.evtevex.bring.templates.ui.common.TemplateItemViewModel

import io.reactivex.rxjava3.functions.Function

import kotlin.Unit

class RequireTemplateItemFunction(val holder: TemplateSelectItemViewHolder) : Function<Unit, TemplateItemViewModel> {
	override fun apply(it: Unit): TemplateItemViewModel {
		// The !! throws NullPointerException when no item is bound, so events must be filtered
		// first.
		return holder.templateItemViewModel!!
	}
}
