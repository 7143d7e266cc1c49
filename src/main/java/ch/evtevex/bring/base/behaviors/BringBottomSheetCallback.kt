/*
 * Abstract base for bottom sheet callbacks, leaving onStateChanged and onSlide to subclasses.
 */
package ch.evtevex.bring.base.behaviors

import com.google.android.material.bottomsheet.BottomSheetBehavior

abstract class BringBottomSheetCallback : BottomSheetBehavior.BottomSheetCallback()
