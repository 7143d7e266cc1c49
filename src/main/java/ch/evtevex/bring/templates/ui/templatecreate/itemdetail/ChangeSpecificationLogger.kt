/*
 * Logs a debug line for each specification change, without its text, and leaves the stream
 * unchanged.
 */
package ch.evtevex.bring.templates.ui.templatecreate.itemdetail

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

internal object ChangeSpecificationLogger : Consumer<String> {

	@Throws(Exception::class)
	override fun accept(it: String) {
		Timber.d("TemplateItemDetail: specification")
	}
}
