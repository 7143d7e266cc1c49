/*
 * Applies the bottom system inset to the brochure gallery. The thumbnail strip and the pager get
 * it as bottom padding, and the strip grows by the same amount so its content keeps its
 * dimension-resource height above the inset.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import ch.evtevex.bring.R

internal class BringBrochureWindowInsetsListener(private val activity: BringBrochureGalleryActivity) : OnApplyWindowInsetsListener {

  override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
    // These insets ignore visibility, so the padding stays the same while the system bars are
    // hidden.
    val systemInsets = insets.getInsetsIgnoringVisibility(
      647
    )
    activity.viewBinding.rvThumbnails.setPadding(
      activity.viewBinding.rvThumbnails.paddingLeft,
      activity.viewBinding.rvThumbnails.paddingTop,
      activity.viewBinding.rvThumbnails.paddingRight,
      systemInsets.bottom
    )
    // Reassigning the layout params requests a new layout. With a 100px bottom inset, the strip
    // becomes its dimension height plus 100px.
    activity.viewBinding.rvThumbnails.layoutParams = activity.viewBinding.rvThumbnails.layoutParams.apply {
      height = activity.resources.getDimensionPixelSize(R.dimen.offers_brochure_gallery_thumbnails_height) + systemInsets.bottom
    }
    activity.viewBinding.pagerBrochure.setPadding(
      activity.viewBinding.pagerBrochure.paddingLeft,
      activity.viewBinding.pagerBrochure.paddingTop,
      activity.viewBinding.pagerBrochure.paddingRight,
      systemInsets.bottom
    )
    // The insets are returned unconsumed, so child views still receive them.
    return insets
  }
}
