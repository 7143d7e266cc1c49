package ch.evtevex.bring.base.views

import android.app.Activity
import android.content.Context
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import ch.evtevex.bring.base.R
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner

/**
 * Preset dialog: primary maps to the positive button (green), secondary to the neutral one
 * (theme colour), alert and destructive to the negative one (red). A button listener gets the dialog,
 * which is already closing; a null listener only closes it.
 */
class BringDialog {

	class DialogBuilder(val context: Context) {

		var titleText: String? = null
		var titleResId: Int? = null

		var contentText: String? = null
		var contentId: Int? = null

		private var positiveButton: Button? = null
		private var negativeButton: Button? = null
		private var neutralButton: Button? = null

		/**
		 * Listener of the older Java callers; it is not told which dialog was clicked.
		 */
		interface OnClickListener {
			fun onClick()
		}

		private class Button(@StringRes val text: Int, val listener: ((MaterialDialog) -> Unit)?)

		fun setTitle(title: String): DialogBuilder = apply { titleText = title }

		fun setTitle(@StringRes title: Int): DialogBuilder = apply { titleResId = title }

		fun setMessage(message: String): DialogBuilder = apply { contentText = message }

		fun setMessage(@StringRes message: Int): DialogBuilder = apply { contentId = message }

		fun setPrimaryButton(@StringRes text: Int, listener: ((MaterialDialog) -> Unit)?): DialogBuilder =
			apply { positiveButton = Button(text, listener) }

		fun setPrimaryButton(@StringRes text: Int, listener: OnClickListener): DialogBuilder =
			setPrimaryButton(text) { listener.onClick() }

		fun setSecondaryButton(@StringRes text: Int, listener: ((MaterialDialog) -> Unit)?): DialogBuilder =
			apply { neutralButton = Button(text, listener) }

		fun setSecondaryButton(@StringRes text: Int, listener: OnClickListener): DialogBuilder =
			setSecondaryButton(text) { listener.onClick() }

		/**
		 * A button for an action that cannot be undone, drawn in red.
		 */
		fun setDestructiveButton(@StringRes text: Int, listener: ((MaterialDialog) -> Unit)?): DialogBuilder =
			apply { negativeButton = Button(text, listener) }

		fun setAlertButton(@StringRes text: Int, listener: ((MaterialDialog) -> Unit)?): DialogBuilder =
			setDestructiveButton(text, listener)

		fun setAlertButton(@StringRes text: Int, listener: OnClickListener): DialogBuilder =
			setDestructiveButton(text) { listener.onClick() }

		fun show(): MaterialDialog = build(context).also { it.show() }

		/**
		 * Shows the dialog in [activity]; it is dismissed when the activity is destroyed.
		 */
		fun showIn(activity: Activity): MaterialDialog {
			val dialog = build(activity)
			if (activity is LifecycleOwner) {
				dialog.lifecycleOwner(activity)
			}
			dialog.show()
			return dialog
		}

		private fun build(dialogContext: Context): MaterialDialog {
			val dialog = MaterialDialog(dialogContext)
			// A text wins over a resource id, as in the other Bring dialogs.
			val titleText = titleText
			val titleResId = titleResId
			if (titleText != null) {
				dialog.title(text = titleText)
			} else if (titleResId != null) {
				dialog.title(res = titleResId)
			}
			val contentText = contentText
			val contentId = contentId
			if (contentText != null) {
				dialog.message(text = contentText)
			} else if (contentId != null) {
				dialog.message(res = contentId)
			}
			positiveButton?.let { button ->
				dialog.positiveButton(res = button.text, click = button.listener)
				dialog.getActionButton(WhichButton.POSITIVE).updateTextColor(ContextCompat.getColor(dialogContext, R.color.bring_green))
			}
			negativeButton?.let { button ->
				dialog.negativeButton(res = button.text, click = button.listener)
				dialog.getActionButton(WhichButton.NEGATIVE).updateTextColor(ContextCompat.getColor(dialogContext, R.color.bring_red))
			}
			neutralButton?.let { button ->
				dialog.neutralButton(res = button.text, click = button.listener)
			}
			return dialog
		}
	}
}
