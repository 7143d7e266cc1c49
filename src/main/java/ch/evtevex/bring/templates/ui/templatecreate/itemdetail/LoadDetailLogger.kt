/*
 * Logs a debug line for each initial detail load, without the detail's contents, before it is
 * mapped to InitReducer.
 */
package ch.evtevex.bring.templates.ui.templatecreate.itemdetail

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

internal object LoadDetailLogger : Consumer<TemplateItemDetail> {

	@Throws(Exception::class)
	override fun accept(it: TemplateItemDetail) {
		Timber.d("TemplateItemDetail: initial load")
	}
}
