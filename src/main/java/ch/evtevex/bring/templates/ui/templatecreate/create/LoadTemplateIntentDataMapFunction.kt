/*
 * Reduces the optional intent data to a (template uuid, template content) pair. Present data gives
 * the edited template's uuid and content; an empty Optional gives (null, null), which is the
 * create case of loadTemplate.
 */
package ch.evtevex.bring.templates.ui.templatecreate.create

import ch.evtevex.bring.templates.common.model.BringTemplateContent
import ch.evtevex.bring.templates.ui.common.BringTemplateIntentData
import io.reactivex.rxjava3.functions.Function
import java.util.Optional
import kotlin.Pair

object LoadTemplateIntentDataMapFunction : Function<Optional<BringTemplateIntentData>, Pair<String?, BringTemplateContent?>> {
	override fun apply(it: Optional<BringTemplateIntentData>): Pair<String?, BringTemplateContent?> {
		val optional = it
		return if (optional.isPresent) {
			Pair(optional.get().template.uuid, optional.get().templateContent)
		} else {
			Pair(null, null)
		}
	}
}
