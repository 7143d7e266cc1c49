package ch.evtevex.bring.base.bottomsheet

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import ch.evtevex.bring.utils.extensions.dip2px
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Aligns the 'viewToAlign' to the soft keyboard.
 * If the soft keyboard is shown the 'viewToAlign' gets a bottom padding, to ensure that it will always be above the soft keyboard, even if the 'bottomSheetRoot' height is not changed while the soft keyboard is visible.
 */
class BottomSheetAlignViewToKeyboardManager(
	private val bottomSheetRoot: View,
	private val viewToAlign: ConstraintLayout,
	private val bottomSheetBehavior: BottomSheetBehavior<View>
) {

	/**
	 * Read once at construction; every padding set below adds it back.
	 */
	private val intrinsicBottomPadding = viewToAlign.paddingBottom
	/**
	 * Starts at 0, so the first layout pass always counts as a height change.
	 */
	private var bottomSheetHeight = 0
	private var currentImePadding = 0
	private var paddingWhenSheetClosed = 0

	init {
		// Handle bottom padding if sheet is shown (detects sheet height changes)
		bottomSheetRoot.viewTreeObserver.addOnGlobalLayoutListener {
			if (bottomSheetHeight != bottomSheetRoot.height) {
				bottomSheetHeight = bottomSheetRoot.height
				// Example: root 800px, peek 200px gives 600px padding, keeping the view inside the
				// peeked part while collapsed.
				paddingWhenSheetClosed = bottomSheetHeight - bottomSheetBehavior.peekHeight
				updateBottomPadding(viewToAlign, paddingWhenSheetClosed + intrinsicBottomPadding)
			}

			// Keyboard padding is left unchanged while collapsed.
			if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
				return@addOnGlobalLayoutListener
			}

			// Handle bottom padding to add if soft keyboard is shown
			ViewCompat.getRootWindowInsets(bottomSheetRoot)?.let {
				val isImeVisible = it.isVisible(WindowInsetsCompat.Type.ime())
				// Recomputed only when keyboard visibility flips, not on every layout pass.
				if (currentImePadding == 0 && isImeVisible ||
					currentImePadding != 0 && !isImeVisible
				) {
					// Example at density 2: keyboard 900, system bars 48, 56dp is 112, so 740px.
					// When the keyboard hides, the result goes negative and is clamped to 0.
					currentImePadding = it.getInsets(WindowInsetsCompat.Type.ime()).bottom - it.getInsets(WindowInsetsCompat.Type.systemBars()).bottom - 56.dip2px()
					if (currentImePadding < 0) {
						currentImePadding = 0
					}
					updateBottomPadding(viewToAlign, currentImePadding + intrinsicBottomPadding)
				}
			}
		}

		bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

			override fun onStateChanged(bottomSheet: View, newState: Int) {
				if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
					val basePadding = bottomSheetRoot.height - bottomSheetBehavior.peekHeight
					updateBottomPadding(viewToAlign, basePadding + intrinsicBottomPadding)
				}
			}

			override fun onSlide(bottomSheet: View, slideOffset: Float) {
				// Shrinks linearly from the closed padding at offset 0 to none at offset 1, plus
				// keyboard padding; 600px at offset 0.5 gives 300px.
				val basePadding = paddingWhenSheetClosed * (1 - slideOffset) + currentImePadding
				// Capped so the space above the padding never drops below peekHeight.
				val targetPadding = if (bottomSheetRoot.height - basePadding <= bottomSheetBehavior.peekHeight) {
					bottomSheetRoot.height - bottomSheetBehavior.peekHeight
				} else {
					basePadding
				}
				updateBottomPadding(viewToAlign, targetPadding.toInt() + intrinsicBottomPadding)
			}
		})
	}
}

private fun updateBottomPadding(view: View, bottomPadding: Int) {
	view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottomPadding)
}
