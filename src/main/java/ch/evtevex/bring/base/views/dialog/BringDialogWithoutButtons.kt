/*
 * Shows a small centered dialog with an optional title, message, and either an icon or a progress
 * indicator. A DialogBuilder subclass packs these settings into the fragment's arguments Bundle,
 * then adds the fragment through the activity's fragment manager. On every resume the fragment
 * reads the arguments back and fills the bound views. If a duration was given, it posts a delayed
 * self-dismiss on the main looper and sizes its window. When dismissed, it drops any pending timer
 * and calls the optional callback.
 */
package ch.evtevex.bring.base.views.dialog

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringDialogFragment
import ch.evtevex.bring.base.databinding.BringImageDialogBinding
import ch.evtevex.bring.utils.extensions.getDisplayWidth
import ch.evtevex.bring.utils.viewBinding

class BringDialogWithoutButtons : BringDialogFragment() {

	companion object {

		private const val DIALOG_AUTODISMISS_DURATION = "DialogAutoDismissDuration"

		private const val DIALOG_TITLE = "DialogTitleText"
		private const val DIALOG_TITLE_ID = "DialogTitleResId"

		private const val DIALOG_MESSAGE = "DialogMessageText"
		private const val DIALOG_MESSAGE_ID = "DialogMessageResId"
		private const val DIALOG_ICON_ID = "DialogImageResId"

		private const val DIALOG_SHOW_PROGRESS = "DialogShowProgressIndicator"
		const val TAG = "BringDialogWithImage"
	}

	override val screenTrackingName = TAG
	override val canceledOnTouchOutside: Boolean = true

	var onDialogDismissedCallback: ((BringDialogWithoutButtons) -> Unit)? = null

	val binding: BringImageDialogBinding by viewBinding(BringImageDialogBinding::bind)
	private val autoDismissHandler = Handler(Looper.getMainLooper())
	// The timer may fire after the screen behind has saved its state (user left it meanwhile).
	private val autoDismissRunnable = Runnable { dismissAllowingStateLoss() }

	/**
	 * Returns null for a missing key, because Bundle.getInt would give 0 and a missing id or
	 * duration could not be told apart from zero.
	 */
	fun getNullableIntFromBundle(key: String?) = if (arguments?.containsKey(key) == true) arguments?.getInt(key) else null

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		super.onCreateView(inflater, container, savedInstanceState)
		return inflater.inflate(R.layout.bring_image_dialog, container, false)
	}

	/**
	 * Runs on every resume, so views are refilled and, with a duration set, a delayed dismiss is
	 * posted each time the dialog resumes.
	 */
	override fun onResume() {
		super.onResume()
		getNullableIntFromBundle(DIALOG_ICON_ID)?.also { binding.ivDialogIcon.setImageResource(it) }

		// A title resource id wins over plain text; with neither, the title view is hidden.
		val title: String? = getNullableIntFromBundle(DIALOG_TITLE_ID)?.let { getString(it) } ?: arguments?.getString(DIALOG_TITLE)
		if (title == null) {
			binding.tvDialogTitle.visibility = View.GONE
		} else {
			binding.tvDialogTitle.visibility = View.VISIBLE
			binding.tvDialogTitle.text = title
		}

		// Same precedence as the title, but with neither present the message view is left as the
		// layout inflated it.
		val message: String? = getNullableIntFromBundle(DIALOG_MESSAGE_ID)?.let { getString(it) } ?: arguments?.getString(DIALOG_MESSAGE)
		message?.also { binding.tvDialogMessage.text = it }

		// if a duration is set start auto-dismissing
		getNullableIntFromBundle(DIALOG_AUTODISMISS_DURATION)?.also {
			// The stored duration is in seconds, so 3 becomes a delay of 3000 ms.
			autoDismissHandler.postDelayed(autoDismissRunnable, (it * 1000).toLong())
		}

		// show a progress indicator instead of a icon
		val showProgressDialogInsteadOfImage = arguments?.getBoolean(DIALOG_SHOW_PROGRESS) ?: false
		binding.progressIndicator.visibility = if (showProgressDialogInsteadOfImage) View.VISIBLE else View.GONE
		binding.ivDialogIcon.visibility = if (showProgressDialogInsteadOfImage) View.GONE else View.VISIBLE
		// In progress mode neither an outside touch nor back can cancel, so only a dismiss from
		// code closes it.
		if (showProgressDialogInsteadOfImage) {
			dialog?.setCanceledOnTouchOutside(false)
			dialog?.setCancelable(false)
		}

		// customize the dialog
		val window = dialog?.window
		// Without a window there is nothing to size, so the dialog closes itself.
		if (window == null) {
			dismiss()
		} else {
			val displayWidth = window.getDisplayWidth()
			// Width is 60% of the display, e.g. 1080 px gives 648 px; height wraps the content.
			window.setLayout((displayWidth * 0.6).toInt(), LinearLayout.LayoutParams.WRAP_CONTENT)
			window.setGravity(Gravity.CENTER)
		}
	}

	override fun onDismiss(dialog: DialogInterface) {
		super.onDismiss(dialog)
		// Removing the runnable keeps a pending timer from firing after the dialog has already
		// been dismissed another way.
		autoDismissHandler.removeCallbacks(autoDismissRunnable)
		onDialogDismissedCallback?.invoke(this)
	}

	/**
	 * Subclasses fix the image, auto-dismiss seconds and progress mode; callers set title and
	 * content texts or ids before calling show().
	 */
	abstract class DialogBuilder(val activity: Activity) {

		var titleText: String? = null
		var titleResId: Int? = null

		var contentText: String? = null
		var contentId: Int? = null

		var autoDismissCallback: ((BringDialogWithoutButtons) -> Unit)? = null

		abstract val imageDrawable: Int?
		abstract val autoDismissAfter: Int?

		abstract val showProgressDialogInsteadOfImage: Boolean

		/**
		 * Properties are first copied into locals so the null checks below can smart-cast them.
		 * Returns the added dialog, or null when the fragment manager is already destroyed.
		 */
		fun show(): BringDialogWithoutButtons? {
			val titleText = titleText
			val titleResId = titleResId
			val contentText = contentText
			val contentId = contentId
			val imageDrawable = imageDrawable
			val autoDismissAfter = autoDismissAfter
			val autoDismissCallback = autoDismissCallback
			val showProgressDialogInsteadOfImage = showProgressDialogInsteadOfImage
			val dialog = BringDialogWithoutButtons()
			val bundle = Bundle()
			// A null text is stored as a null value and read back as null, letting onResume fall
			// through to its fallback.
			bundle.putString(DIALOG_TITLE, titleText)
			if (titleResId != null) {
				bundle.putInt(DIALOG_TITLE_ID, titleResId)
			}
			bundle.putString(DIALOG_MESSAGE, contentText)
			if (contentId != null) {
				bundle.putInt(DIALOG_MESSAGE_ID, contentId)
			}
			if (imageDrawable != null) {
				bundle.putInt(DIALOG_ICON_ID, imageDrawable)
			}
			if (autoDismissAfter != null) {
				bundle.putInt(DIALOG_AUTODISMISS_DURATION, autoDismissAfter)
			}
			bundle.putBoolean(DIALOG_SHOW_PROGRESS, showProgressDialogInsteadOfImage)
			dialog.arguments = bundle
			if (autoDismissCallback != null) {
				dialog.onDialogDismissedCallback = autoDismissCallback
			}
			val activity = activity as FragmentActivity?
			val fragmentManager = activity!!.supportFragmentManager
			return if (!fragmentManager.isDestroyed) {
				val fragmentTransaction = fragmentManager.beginTransaction()
				fragmentTransaction.add(dialog, TAG)
				// Committing while allowing state loss lets the dialog be added even after the
				// activity saved its state; the add runs asynchronously.
				fragmentTransaction.commitAllowingStateLoss()
				dialog
			} else {
				null
			}
		}
	}
}
