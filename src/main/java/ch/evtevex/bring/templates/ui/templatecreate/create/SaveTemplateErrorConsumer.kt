package ch.evtevex.bring.templates.ui.templatecreate.create

import ch.evtevex.bring.templates.ui.templatecreate.create.BringTemplateCreateViewState.SaveTemplateError
import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

class SaveTemplateErrorConsumer(private val interactor: BringTemplateCreateInteractor) : Consumer<Throwable> {
	override fun accept(it: Throwable) =
		it.let {
			Timber.e(it, "failed to save template")
			interactor.apply {
				// Every failure closes the progress and shows the same generic error; the cause goes
				// only to the log and crash reporting.
				navigator.activity.dismissProgressDialog()
				navigator.showError(SaveTemplateError.GENERIC_ERROR)
				crashReporting.report(it)
			}
			// Unit fits the expression body to accept's void return.
			Unit
		}
}
