/*
 * Pads the bottom navigation, the main view pager and the build-type flag by the bottom system-bar
 * inset. It also grows the navigation and flag heights by the same amount, so their content area
 * keeps the dimension's height.
 */
package ch.evtevex.bring.activities

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import ch.evtevex.bring.R

internal class BringMainViewActivityWindowInsetsListener(private val activity: BringMainViewActivity) : OnApplyWindowInsetsListener {
    /**
     * Runs each time insets are dispatched; bottom padding and heights are set outright rather
     * than added, so repeated calls do not pile up.
     */
    override fun onApplyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // The same insets object is returned, so nothing is consumed here.
        return windowInsets.apply {
            // Insets that ignore visibility keep the bar size even while the bars are hidden, so
            // the layout does not shift when they toggle.
            with(getInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemBars())) {
                // add additional padding to bottom components
                activity.viewBinding.bottomNavigation.setPadding(
                        activity.viewBinding.bottomNavigation.paddingLeft,
                        activity.viewBinding.bottomNavigation.paddingTop,
                        activity.viewBinding.bottomNavigation.paddingRight,
                        bottom
                )

                activity.viewBinding.vpMainViewFragment.setPadding(
                        activity.viewBinding.vpMainViewFragment.paddingLeft,
                        activity.viewBinding.vpMainViewFragment.paddingTop,
                        activity.viewBinding.vpMainViewFragment.paddingRight,
                        bottom
                )

                activity.viewBinding.vBuildTypeFlag.setPadding(
                        activity.viewBinding.vBuildTypeFlag.paddingLeft,
                        activity.viewBinding.vBuildTypeFlag.paddingTop,
                        activity.viewBinding.vBuildTypeFlag.paddingRight,
                        bottom
                )


                // adjust bottom navigation view height attribute to include the additional padding
                // same for the flag view, adjust its height
                val bottomNavigationHeight: Int = activity.resources.getDimensionPixelSize(R.dimen.bring_bottom_navigation_height)
                (bottomNavigationHeight + bottom).let { totalHeight ->
                    activity.viewBinding.bottomNavigation.updateLayoutParams {
                        // Example: a dimension of 168 px and a bottom inset of 48 px give a height
                        // of 216 px with 48 px of bottom padding.
                        height = totalHeight
                    }

                    activity.viewBinding.vBuildTypeFlag.updateLayoutParams {
                        height = totalHeight
                    }
                }
            }
        }
    }
}
