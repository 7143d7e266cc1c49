/*
 * Logs a debug line on each clear-specification event; the Boolean value is ignored and nothing
 * changes.
 */
package ch.evtevex.bring.templates.ui.templatecreate.itemdetail

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

internal object ClearSpecificationLogger : Consumer<Boolean> {

	@Throws(Exception::class)
	override fun accept(it: Boolean) {
		Timber.d("TemplateItemDetail: clear specification")
	}
}
