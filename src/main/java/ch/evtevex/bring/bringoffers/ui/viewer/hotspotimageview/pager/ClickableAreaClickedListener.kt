package ch.evtevex.bring.bringoffers.ui.viewer.hotspotimageview.pager

import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import ch.evtevex.bring.bringoffers.ui.viewer.hotspotimageview.HotspotItem
import ch.evtevex.bring.bringoffers.ui.viewer.hotspotimageview.OnHotspotImageViewListener

/**
 * Taps on a loaded brochure page: a hotspot goes to the gallery, a tap beside the hotspots hides
 * or shows the toolbar and the thumbnail strip.
 */
class ClickableAreaClickedListener(private val adapter: HotspotImageViewPagerAdapter) : OnHotspotImageViewListener {

    override fun onHotspotAreaTapped(hotspotItem: HotspotItem) {
        adapter.listener.onHotspotClicked(hotspotItem)
    }

    override fun onBackgroundTapped() {
        val toolbar = adapter.toolbar
        val imagesHorizontalList = adapter.imagesHorizontalList
        if (adapter.isShowing) {
            adapter.isShowing = false
            // Shifting by bottom clears the whole bar; the thumbnail list moves down the same way.
            toolbar.animate()
                .translationY(-toolbar.bottom.toFloat())
                .setInterpolator(AccelerateInterpolator())
                .start()
            imagesHorizontalList.animate()
                .translationY(imagesHorizontalList.bottom.toFloat())
                .setInterpolator(AccelerateInterpolator())
                .start()
        } else {
            // Showing returns both bars to zero translation, easing in where hiding eased out.
            adapter.isShowing = true
            toolbar.animate()
                .translationY(0f)
                .setInterpolator(DecelerateInterpolator())
                .start()
            imagesHorizontalList.animate()
                .translationY(0f)
                .setInterpolator(DecelerateInterpolator())
                .start()
        }
    }
}
