/*
 * Logs a fixed debug line for each result string emitted after a save.
 */
package ch.evtevex.bring.templates.ui.templatecreate.create

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

object SaveIntentLogConsumer : Consumer<String> {
	override fun accept(it: String) = Timber.d("CreateTemplate: save")
}
