/*
 * Logs a debug line each time general information is requested, before the interactor starts the
 * history request.
 */
package ch.evtevex.bring.templates.ui.templatecreate.itemdetail

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

internal object LoadGeneralInformationLogger : Consumer<TemplateItemDetail> {

	@Throws(Exception::class)
	override fun accept(it: TemplateItemDetail) {
		Timber.d("TemplateItemDetail: load general")
	}
}
