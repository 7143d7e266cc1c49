/*
 * RxJava filter that lets a Unit event pass only when the holder has a bound template item.
 */
package ch.evtevex.bring.templates.ui.templatecreate

import io.reactivex.rxjava3.functions.Predicate

import kotlin.Unit

class HasTemplateItemPredicate(val holder: TemplateSelectItemViewHolder) : Predicate<Unit> {
	override fun test(it: Unit): Boolean {
		return holder.templateItemViewModel != null
	}
}
