/*
 * Extension helpers for Material bottom sheet dialogs: finding the sheet container, getting its
 * behavior, and attaching a slide callback. The callback ties a toolbar's height and alpha and the
 * sheet's top corner radii to the slide offset. Between offsets 0.75 and 0.99 these values are
 * interpolated; at 1.0 they snap to a full toolbar and square corners; below 0.75 they reset.
 * Hiding the sheet dismisses the fragment.
 */
package ch.evtevex.bring.connect.ui.recommendations

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import ch.evtevex.bring.utils.extensions.dip2px

import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Top corner radius while the sheet is not fully expanded, 16 passed through dip2px. It is the
 * starting value of the corner animation.
 */
val originalRadius = 16.dip2px()

val BottomSheetDialog.bottomSheetContainer: FrameLayout?
    get() = findViewById(R.id.design_bottom_sheet)


val FrameLayout.bottomSheetBehaviour: BottomSheetBehavior<FrameLayout>
    get() = BottomSheetBehavior.from(this)

// Fades in and grows the toolbar and flattens the top corners while the sheet gets fully expanded
fun FrameLayout.adjustExpandedBehaviour(fragment: BottomSheetDialogFragment, toBeResizedToolbar: View) {
    val layout = this
    val actionBarHeight = getActionBarHeight(fragment)

    // The container's background must be a GradientDrawable, or this cast throws. The callback
    // changes this shape's radii in place.
    val backgroundShape = layout.background as GradientDrawable

    BottomSheetBehavior.from(layout).setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

        private val min = 0.75
        private val max = 0.99
        private val diff = max - min

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_HIDDEN -> fragment.dismiss()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            val params = toBeResizedToolbar.layoutParams

            when {
                // The height check skips the work when the toolbar is already at full height.
                slideOffset == 1.0f && params.height != actionBarHeight ->
                    onFullyExpanded(params)

                // Example: an offset of 0.87 gives heightFactor (0.87 - 0.75) / 0.24 = 0.5. That
                // means half the action bar height, half the corner radius and alpha 0.5.
                slideOffset > min && slideOffset < max ->
                    animatingSizeChanges(slideOffset, params)

                // An offset of exactly 0.75, or one from 0.99 up to below 1.0, matches no branch
                // and leaves the current values in place.
                slideOffset < min && params.height != 0 ->
                    onDragging(params)
            }

            // Assigning layoutParams back makes the view request a layout, so the changed height
            // takes effect.
            toBeResizedToolbar.layoutParams = params
        }

        private fun animatingSizeChanges(
                slideOffset: Float,
                params: ViewGroup.LayoutParams
        ) {
            // animating cornerRadius & toolbar size
            val heightFactor = (slideOffset - min) / diff
            setCornerRadius((1 - heightFactor).toFloat() * originalRadius)
            params.height = (actionBarHeight * heightFactor).toInt()
            toBeResizedToolbar.alpha = heightFactor.toFloat()
        }

        private fun onFullyExpanded(params: ViewGroup.LayoutParams) {
            setCornerRadius(0.0f)
            params.height = actionBarHeight
            toBeResizedToolbar.alpha = 1f
        }

        private fun onDragging(params: ViewGroup.LayoutParams) {
            setCornerRadius(originalRadius.toFloat())
            params.height = 0
            toBeResizedToolbar.alpha = 1f
        }

        private fun setCornerRadius(radius: Float) {
            // Only the first four entries (the x and y radii of the top-left and top-right
            // corners) vary; the bottom corners stay square.
            backgroundShape.cornerRadii = floatArrayOf(
                radius, radius, radius, radius,
                0f, 0f, 0f, 0f
            )
        }
    })
}

/**
 * Reads actionBarSize from the fragment's theme. If the fragment has no context, it falls back to
 * 48 passed through dip2px.
 */
private fun getActionBarHeight(expandCollapseToolbar: BottomSheetDialogFragment) =
    expandCollapseToolbar.context
        ?.theme
        ?.obtainStyledAttributes(intArrayOf(android.R.attr.actionBarSize))
        ?.let { typedArray ->
            val actionBarHeight = typedArray.getDimension(0, 0f).toInt()
            // A TypedArray obtained from a theme must be recycled once its value is read.
            typedArray.recycle()
            actionBarHeight
        }
        ?: 48.dip2px()
