/*
 * Mutable settings that WindowInsetApplierInsetsListener reads on every insets pass. They cover
 * the mode, extra top padding, IME handling and a bottom predicate. initialPadding is fixed when
 * the object is constructed.
 */
package ch.evtevex.common.presentation

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat

class WindowInsetApplier(val view: ConstraintLayout) {
  var addImePaddingIfVisible = false
  val initialPadding = Insets.of(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)
  var applyMode: InsetApplyMode = InsetApplyMode.BOTH
  var additionalTop = 0
  val bottomCondition: (WindowInsetsCompat) -> Boolean = { true }
}
