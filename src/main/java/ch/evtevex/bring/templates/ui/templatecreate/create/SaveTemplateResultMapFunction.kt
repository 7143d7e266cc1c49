/*
 * Maps any Boolean save result, true or false, to the same fixed string.
 */
package ch.evtevex.bring.templates.ui.templatecreate.create

import io.reactivex.rxjava3.functions.Function

object SaveTemplateResultMapFunction : Function<Boolean, String> {
	override fun apply(it: Boolean) = "save successful"
}
