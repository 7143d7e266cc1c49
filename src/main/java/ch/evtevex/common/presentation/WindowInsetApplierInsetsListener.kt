/*
 * Pads the applier's view from the current insets on every pass, adding to its captured initial
 * padding according to the applier's settings, and returns the insets unconsumed.
 */
package ch.evtevex.common.presentation

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

class WindowInsetApplierInsetsListener(
  private val applier: WindowInsetApplier
) : OnApplyWindowInsetsListener {

  override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
    val systemWindow = insets.getInsetsIgnoringVisibility(
      WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
    )
    val imeBars = insets.getInsets(WindowInsetsCompat.Type.ime())

    val (systemWindowTop, systemWindowBottom) = applier.applyMode.getTopAndBottomPadding(systemWindow)
    // When this predicate is false, the bottom keeps only the initial padding, with no bar or
    // keyboard inset.
    val bottomCondition = applier.bottomCondition.invoke(insets)
    // Only the final IME inset is applied, so the padding jumps between states instead of following the
    // keyboard animation.
    val imeOrSystemBottom = if (applier.addImePaddingIfVisible)
      // Takes the larger of the bar and keyboard bottoms, not their sum; e.g. 48 and 300 give 300.
      // The keyboard inset still applies in TOP mode, where the bar bottom is 0.
      systemWindowBottom.coerceAtLeast(imeBars.bottom)
    else
      systemWindowBottom

    applier.view.updatePadding(
      left = applier.initialPadding.left + systemWindow.left,
      top = applier.initialPadding.top + systemWindowTop + applier.additionalTop,
      right = applier.initialPadding.right + systemWindow.right,
      bottom = applier.initialPadding.bottom + if (bottomCondition) imeOrSystemBottom else 0
    )

    return insets
  }
}
