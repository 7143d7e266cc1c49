/*
 * Scales and toggles the toolbar's users view as the app bar collapses. It is shown only when the
 * current list has more than one user and the collapse progress is at most 0.7. Otherwise it is
 * hidden.
 */
package ch.evtevex.bring.homeview.home

import android.view.View
import ch.evtevex.bring.utils.extensions.dip2pxF
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

internal class BringHomeViewToolbarOffsetListener(private val fragment: BringHomeViewFragment) : AppBarLayout.OnOffsetChangedListener {

    /**
     * -1 means the range has not been read yet. It is read on the first callback and then kept.
     */
    private var scrollRange = -1

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (fragment.view == null) {
            return
        }
        if (scrollRange == -1) {
            scrollRange = appBarLayout.totalScrollRange
        }

        val offsetProgress: Float = abs(verticalOffset).toFloat() / scrollRange

        val isMoreThanOneListUser = fragment.currentViewState?.currentList?.users.orEmpty().size > 1
        if (isMoreThanOneListUser && offsetProgress <= 0.7) {
            // For example, if 48 dp is 144 px and the offset is -72, the scale is 1 - 0.5 = 0.5.
            val scale = 1 - abs(verticalOffset / 48.dip2pxF())
            if (scale != fragment.binding.toolbarLayout.pvUsers.scaleX) {
                fragment.binding.toolbarLayout.pvUsers.scaleX = scale
                fragment.binding.toolbarLayout.pvUsers.scaleY = scale
            }
            fragment.binding.toolbarLayout.pvUsers.visibility = View.VISIBLE
        } else {
            fragment.binding.toolbarLayout.pvUsers.visibility = View.GONE
        }
    }
}
