/*
 * Recomputes the bottom sheet's peek height from the system bar insets, unless the fragment
 * reports a navigation bar.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import ch.evtevex.bring.utils.extensions.dip2px

class BringItemDetailsInsetsListener(private val fragment: BringItemDetailsBottomFragment): OnApplyWindowInsetsListener{
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // 647 is the raw inset type mask
        val systemBars: Insets =
            insets.getInsetsIgnoringVisibility(647)
        if (!fragment.hasNavBar) {
            // For example, with a bottom inset of 48 px the peek height becomes 110 dp converted
            // to pixels plus 48.
            fragment.bottomSheetPeekHeight = 110.dip2px() + systemBars.bottom
        }
        // The insets are passed on unchanged.
        return insets
    }
}
