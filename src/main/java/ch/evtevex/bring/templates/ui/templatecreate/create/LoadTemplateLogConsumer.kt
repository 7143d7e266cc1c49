/*
 * Logs a fixed debug line on each template load, whether the pair holds an existing template or
 * two nulls.
 */
package ch.evtevex.bring.templates.ui.templatecreate.create

import ch.evtevex.bring.templates.common.model.BringTemplateContent
import io.reactivex.rxjava3.functions.Consumer
import kotlin.Pair
import timber.log.Timber

object LoadTemplateLogConsumer : Consumer<Pair<String?, BringTemplateContent?>> {
	override fun accept(it: Pair<String?, BringTemplateContent?>) = Timber.d("CreateTemplate: load template")
}
