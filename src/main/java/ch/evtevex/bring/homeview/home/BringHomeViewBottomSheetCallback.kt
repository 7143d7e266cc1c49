/*
 * Fades a scrim and header, shrinks the toolbar, toggles swipe-to-refresh and publishes each new
 * state in response to a bottom sheet's drag and state changes. onSlide handles the visual changes
 * as the sheet moves. onStateChanged records whether the sheet reached full expansion, so the next
 * move to a minimised state can scroll to the top. Subclasses override areOtherBottomSheetsOpen to
 * suppress scrim and toolbar changes.
 */
package ch.evtevex.bring.homeview.home

import android.view.View
import ch.evtevex.bring.homeview.databinding.FragmentHomeViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.reactivex.rxjava3.subjects.ReplaySubject
import kotlin.math.max
import kotlin.math.roundToInt

open class BringHomeViewBottomSheetCallback(
    val bridge: BringHomeViewFragment,
    val binding: FragmentHomeViewBinding,
    val scrollToTopWhenFinished: Boolean,
    val showScrimLayer: Boolean,
    val toolbarHeight: Lazy<Int>,
) : BottomSheetBehavior.BottomSheetCallback() {

    var isExpanded = false

    /**
     * Replays only the latest state, so a subscriber that joins late still receives the current
     * sheet state.
     */
    val viewStateChange: ReplaySubject<Int> = ReplaySubject.createWithSize(1)
    val minimisedStates = arrayOf(BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_HALF_EXPANDED, BottomSheetBehavior.STATE_HIDDEN)

    init {
        if (!showScrimLayer) {
            binding.scrimLayer.alpha = 0f
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        if (areOtherBottomSheetsOpen()) return
        binding.scrimLayer.visibility = if (slideOffset > 0.5) View.VISIBLE else View.GONE
        if (showScrimLayer) {
            binding.scrimLayer.alpha = slideOffset
        }

        // Negative offsets are clamped to 0, which keeps the header opaque and the toolbar at full
        // height. For example, an offset of 0.25 gives alpha 0.75 and a toolbar at 75 percent of
        // its height.
        val safeSlide = max(0f, slideOffset)
        if (safeSlide >= 0.0f) {
            // Header fades out and the toolbar shrinks as the sheet opens
            val whatsLeft = 1 - safeSlide
            binding.toolbarLayout.ivHeader.alpha = whatsLeft

            (toolbarHeight.value * whatsLeft).roundToInt().let { size ->
                val cbl = binding.toolbarLayout.alHome.layoutParams
                cbl.height = size
                binding.toolbarLayout.alHome.layoutParams = cbl
            }
        }
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        val isMinimised = minimisedStates.contains(newState)

        binding.bringSwipeRefreshLayout.isEnabled = isMinimised

        viewStateChange.onNext(newState)

        if (isMinimised) {
            if (!areOtherBottomSheetsOpen()) {
                binding.scrimLayer.visibility = View.GONE
            }

            // isExpanded is set only on STATE_EXPANDED, so a half expansion followed by a collapse
            // does not scroll to the top.
            if (scrollToTopWhenFinished && isExpanded) {
                bridge.scrollToTop()
            }

            isExpanded = false
        } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            isExpanded = true
        }
    }

    open fun areOtherBottomSheetsOpen() = false
}
