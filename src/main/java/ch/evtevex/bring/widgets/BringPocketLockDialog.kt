/*
 * Shows a frameless, full-screen dialog with a black background and the pocket-lock layout as its
 * content. The dialog ignores cheek presses and is not dismissed by touches outside it. show
 * refuses to add a second instance when a fragment already exists under the same tag.
 */
package ch.evtevex.bring.widgets

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import ch.evtevex.bring.R

class BringPocketLockDialog : DialogFragment() {
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// STYLE_NO_FRAME removes the standard dialog frame, and AppTheme is applied in its place.
		setStyle(STYLE_NO_FRAME, R.style.AppTheme)
	}
	
	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		// The superclass dialog is returned only when no activity is attached. Otherwise a new
		// Dialog built on the activity is returned in its place.
		val dialog = super.onCreateDialog(savedInstanceState)

		activity?.let { activity ->
			return Dialog(activity).apply {
				window?.run {
					setBackgroundDrawable(ColorDrawable(Color.BLACK))
					// Tells the window to ignore touches judged to come from a cheek or ear, so
					// accidental contact does not act on the screen.
					addFlags(WindowManager.LayoutParams.FLAG_IGNORE_CHEEK_PRESSES)
				}
				setCanceledOnTouchOutside(false)
			}
		}

		return dialog
	}
	
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		super.onCreateView(inflater, container, savedInstanceState)
		return inflater.inflate(R.layout.pocketlock_fragment_dialog, container, false)
	}
	
	override fun show(manager: FragmentManager, tag: String?) {
		// Skip showing a second instance under the same tag
		if (manager.findFragmentByTag(tag) == null) {
			super.show(manager, tag)
		}
	}
	
	override fun onDestroyView() {
		super.onDestroyView()
	}
}
