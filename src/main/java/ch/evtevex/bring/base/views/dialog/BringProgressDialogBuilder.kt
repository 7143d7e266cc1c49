package ch.evtevex.bring.base.views.dialog

import android.app.Activity
import ch.evtevex.bring.R

/**
 * The [BringProgressDialogBuilder] is a builder used to create a progress dialog [BringDialogWithoutButtons]. A progress indicator is shown instead of an image and the dismiss is disabled forcing the user to wait.
 *
 * @param activity The activity the dialog will be attached to
 */
class BringProgressDialogBuilder(activity: Activity) : BringDialogWithoutButtons.DialogBuilder(activity) {

	init {
		// The title and message come from fixed string resources. Callers may overwrite them
		// before show().
		this.titleResId = R.string.NOTICE_PROGRESS_TITLE
		this.contentId = R.string.NOTICE_PROGRESS_TEXT
	}

	override val imageDrawable: Int?
		get() = null

	override val autoDismissAfter: Int?
		get() = null

	/**
	 * This also makes the dialog non-cancelable when BringDialogWithoutButtons resumes.
	 */
	override val showProgressDialogInsteadOfImage: Boolean
		get() = true
}
