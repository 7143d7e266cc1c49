/*
 * Turns any failure in the history request into the error state and logs the throwable at error
 * level. As a result, the request ends with a reducer instead of an error.
 */
package ch.evtevex.bring.templates.ui.templatecreate.itemdetail

import io.reactivex.rxjava3.functions.Function
import timber.log.Timber

internal class LoadStatisticsFailureMapper : Function<Throwable, TemplateItemDetailStateReducer> {

	@Throws(Exception::class)
	override fun apply(throwable: Throwable): TemplateItemDetailStateReducer {
		Timber.e(throwable, "failure loading statistics")
		return GeneralInformationReducer()
	}
}
