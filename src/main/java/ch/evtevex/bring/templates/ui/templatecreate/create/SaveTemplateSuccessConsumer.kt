/*
 * Closes the screen after a save. It dismisses the progress dialog, shows a success toast, and
 * sets RESULT_OK with result data built from the state's template uuid, which is null for a new
 * template. It then finishes the activity, so the result is set before the activity ends; it runs
 * for every emitted value without checking the Boolean.
 */
package ch.evtevex.bring.templates.ui.templatecreate.create

import android.app.Activity
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.templates.ui.common.getTemplateEditResultData
import io.reactivex.rxjava3.functions.Consumer

class SaveTemplateSuccessConsumer(
    private val interactor: BringTemplateCreateInteractor,
    private val templateUuid: String?) : Consumer<Boolean> {
	override fun accept(it: Boolean) {
		val activity = interactor.navigator.activity
		activity.apply {
			dismissProgressDialog()
			showToastDialog(ToastDialogType.RADISH_SUCCESS)
			setResult(Activity.RESULT_OK, getTemplateEditResultData(templateUuid))
			finish()
		}
	}
}
