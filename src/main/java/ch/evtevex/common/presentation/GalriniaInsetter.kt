/*
 * Extensions that turn the insets of the system bars and display cutout into view padding or
 * toolbar height. Each installs a ViewCompat insets listener. The listener reads the insets
 * ignoring visibility, splits top and bottom through getTopAndBottomPadding for the chosen
 * InsetApplyMode, and returns the insets unconsumed. getDefaultToolbarHeight supplies the theme's
 * action bar size to the toolbar variants.
 */
package ch.evtevex.common.presentation

import android.app.Activity
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.FragmentActivity

/**
 * Pads the toolbar top by the status area and grows its height by the same amount, so the bar's
 * own content keeps its default height below it; e.g. a 24px inset with a 56px action bar gives
 * top padding 24 and height 80.
 */
fun Toolbar.applySystemInset(activity: Activity) =
  ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
    val statusBarInsets = insets.getInsetsIgnoringVisibility(
      WindowInsetsCompat.Type.systemBars()
        or WindowInsetsCompat.Type.displayCutout()
    )
    updatePadding(top = statusBarInsets.top)
    updateLayoutParams {
      height = statusBarInsets.top + activity.getDefaultToolbarHeight()
    }
    insets
  }

fun View.applySystemInsetsAsPadding(insetMode: InsetApplyMode) {
  // Captured once when the listener is installed, so repeated inset passes add to the view's own
  // padding instead of stacking on earlier results.
  val initialPadding = Insets.of(
    paddingLeft,
    paddingTop,
    paddingRight,
    paddingBottom
  )

  ViewCompat.setOnApplyWindowInsetsListener(this) { _, windowInsets ->
    val systemWindow =
      windowInsets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())

    val (paddingTop, paddingBottom) = insetMode.getTopAndBottomPadding(systemWindow)
    updatePadding(
      left = initialPadding.left + systemWindow.left,
      top = initialPadding.top + paddingTop,
      right = initialPadding.right + systemWindow.right,
      bottom = initialPadding.bottom + paddingBottom,
    )

    windowInsets
  }
}

/**
 * Pads the view by the system bars (top and/or bottom as [insetMode] says) and, at the top, by the
 * height of a default toolbar.
 */
fun ViewGroup.applySystemInsetsAsPaddingPlusToolbarHeight(activity: FragmentActivity, insetMode: InsetApplyMode = InsetApplyMode.BOTH) {
  ViewCompat.setOnApplyWindowInsetsListener(this) { _, windowInsets ->
    val systemWindow =
      windowInsets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())

    val (paddingTop, paddingBottom) = insetMode.getTopAndBottomPadding(systemWindow)
    // Unlike applySystemInsetsAsPadding, this overwrites the view's existing padding rather than
    // adding to it.
    updatePadding(
      left = systemWindow.left,
      top = paddingTop + activity.getDefaultToolbarHeight(),
      right = systemWindow.right,
      bottom = paddingBottom,
    )

    windowInsets
  }
}

fun Activity.getDefaultToolbarHeight(): Int {
  val value = TypedValue()
  // If the theme has no action bar size, this returns 0, so callers add no toolbar height.
  return if (theme.resolveAttribute(android.R.attr.actionBarSize, value, true)) {
    // Converts the resolved dimension to whole pixels for the current display density.
    TypedValue.complexToDimensionPixelSize(value.data, resources.displayMetrics)
  } else {
    0
  }
}

/**
 * Zeroes the side that is not requested; e.g. insets with top 24 and bottom 48 give (24, 0) for
 * TOP and (0, 48) for BOTTOM.
 */
internal fun InsetApplyMode.getTopAndBottomPadding(systemWindow: Insets) = when (this) {
  InsetApplyMode.TOP -> systemWindow.top to 0
  InsetApplyMode.BOTTOM -> 0 to systemWindow.bottom
  InsetApplyMode.BOTH -> systemWindow.top to systemWindow.bottom
}
