/*
 * Logs a fixed debug line on each description change; the new text itself is not logged.
 */
package ch.evtevex.bring.templates.ui.templatecreate.create

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

object ChangeTemplateDescriptionLogConsumer : Consumer<String> {
	override fun accept(it: String) = Timber.d("CreateTemplate: description changed")
}
