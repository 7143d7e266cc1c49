/*
 * Fits the home toolbar to the window insets while the search bottom sheet is not expanded. The
 * toolbar is padded by the top inset, and its height is set to the theme's action bar size plus
 * that inset. An expanded height is stored on the fragment, where the height provider reads it,
 * and three header views take that height. The insets are returned unchanged, so they are not
 * consumed.
 */
package ch.evtevex.bring.homeview.home

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import ch.evtevex.bring.R
import ch.evtevex.bring.base.behaviors.isExpanded

class BringHomeViewFragmentToolbarInsetsListener(val fragment: BringHomeViewFragment) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // While search is expanded, the toolbar sizes are left as they were.
        if (!fragment.searchBottomSheetBehaviour.isExpanded()) {
            // 647 is a combined WindowInsetsCompat.Type mask
            val insets = windowInsets.getInsetsIgnoringVisibility(647)
            val toolbarLayout = fragment.binding.toolbarLayout
            val toolbar = toolbarLayout.toolbar
            val typeddata = TypedValue()
            // Falls back to 0 when the theme does not resolve actionBarSize, so the toolbar height
            // becomes the top inset alone.
            val actionBarSize =
                if (fragment.requireActivity().theme.resolveAttribute(android.R.attr.actionBarSize, typeddata, true)) {
                    TypedValue.complexToDimensionPixelSize(typeddata.data, fragment.resources.displayMetrics)
                } else {
                    0
                }
            val top = insets.top
            toolbar.updatePadding(top = top)
            toolbar.updateLayoutParams<ViewGroup.LayoutParams> { height = actionBarSize + top }
            // For example, a 200 px app bar dimension and a 24 px top inset give 224 px.
            fragment.expandedToolbarHeight =
                fragment.resources.getDimensionPixelSize(R.dimen.home_view_app_bar_height) + top
            toolbarLayout.alHome.updateLayoutParams<ViewGroup.LayoutParams> { height = fragment.expandedToolbarHeight }
            toolbarLayout.clHome.updateLayoutParams<ViewGroup.LayoutParams> { height = fragment.expandedToolbarHeight }
            toolbarLayout.ivHeader.updateLayoutParams<ViewGroup.LayoutParams> { height = fragment.expandedToolbarHeight }
        }
        return windowInsets
    }
}
