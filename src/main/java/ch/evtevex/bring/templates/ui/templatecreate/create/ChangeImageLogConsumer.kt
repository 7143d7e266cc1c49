/*
 * Logs a fixed debug line for each image-change reducer; the chosen image is not logged.
 */
package ch.evtevex.bring.templates.ui.templatecreate.create

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

object ChangeImageLogConsumer : Consumer<ChangeImageReducer> {
	override fun accept(it: ChangeImageReducer) = Timber.d("Changing image of template")
}
