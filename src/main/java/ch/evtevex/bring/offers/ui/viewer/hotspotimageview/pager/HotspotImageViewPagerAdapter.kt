/*
 * Builds one pager page per HotspotPagerImage. Each page inflates a HotspotImageView, hands it the
 * hotspot areas, the click indicator and the debug paints, and loads the image with Picasso. The
 * page gets its tap listener only after a successful load. That listener either routes a linkout
 * url to the OnHotspotClickedListener or slides the toolbar and thumbnail list out of view or back
 * in. isShowing is shared by all pages, so a background tap on any page toggles the same state.
 */
package ch.evtevex.bring.offers.ui.viewer.hotspotimageview.pager

import android.app.Activity
import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import androidx.viewpager.widget.PagerAdapter
import ch.evtevex.bring.R
import ch.evtevex.bring.bringoffers.ui.viewer.hotspotimageview.HotspotImageView
import ch.evtevex.bring.bringoffers.ui.viewer.hotspotimageview.HotspotItem
import ch.evtevex.bring.bringoffers.ui.viewer.hotspotimageview.OnHotspotImageViewListener
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

class HotspotImageViewPagerAdapter(activity: Activity,
                                      private val toolbar: Toolbar,
                                      private val imagesHorizontalList: RecyclerView,
                                      private val picasso: Picasso,
                                      private val clickIndicator: VectorDrawableCompat?,
                                      private val listener: OnHotspotClickedListener<String>,
                                      private val brochureClickAreaDebuggingEnabled: Boolean) : PagerAdapter() {

  private val layoutInflater: LayoutInflater = LayoutInflater.from(activity)
  var images: List<HotspotPagerImage> = emptyList()
  private var isShowing = true
  /**
   * Set to true by the caller right before notifyDataSetChanged when existing pages must be
   * rebuilt even though the page count stays the same.
   */
  var forceReinstantiateItem: Boolean = false

  override fun getCount() = images.size

  override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
    // obj is the root view returned by instantiateItem, so removing it undoes the addView done
    // there.
    container.removeView(obj as View)
  }

  override fun isViewFromObject(view: View, obj: Any): Boolean {
    return view == obj as? View
  }

  override fun notifyDataSetChanged() {
    super.notifyDataSetChanged()
    forceReinstantiateItem = false
  }

  // Reports POSITION_NONE for every item during one update so the pager re-creates its items
  override fun getItemPosition(`object`: Any): Int {
    return if (forceReinstantiateItem) {
      // The flag is cleared once the update has finished, so every page asked about in the same
      // update gets this answer.
      POSITION_NONE
    } else super.getItemPosition(`object`)
  }

  override fun instantiateItem(container: ViewGroup, position: Int): Any {
    val itemView = layoutInflater.inflate(R.layout.hotspot_area_pager_item, container, false)
    val hotspotImageView = itemView.findViewById<HotspotImageView>(R.id.ivHotspotImageView)
    // debugClickAreas takes the constructor flag as it is; the two paints below draw outlines 10
    // px wide, orange for the first and green for the second.
    hotspotImageView.debugClickAreas = brochureClickAreaDebuggingEnabled
    hotspotImageView.debugClickAreaRectangle = Paint()
    hotspotImageView.debugClickAreaRectangle?.color = Color.rgb(255, 130, 0)
    hotspotImageView.debugClickAreaRectangle?.style = Paint.Style.STROKE
    hotspotImageView.debugClickAreaRectangle?.strokeWidth = 10f
    hotspotImageView.debugClickAreaRectangle2 = Paint()
    hotspotImageView.debugClickAreaRectangle2?.color = Color.rgb(0, 255, 0)
    hotspotImageView.debugClickAreaRectangle2?.style = Paint.Style.STROKE
    hotspotImageView.debugClickAreaRectangle2?.strokeWidth = 10f

    val image = images[position]

    hotspotImageView.setPercentHotspotAreas(image.percentHotspotAreas)
    hotspotImageView.setClickIndicator(clickIndicator)
    picasso.load(image.imageUrl).into(hotspotImageView, object : Callback {
      override fun onSuccess() {
        // The url tag and the listener are set only here, so a page whose image failed or is still
        // loading has neither.
        hotspotImageView.tag = image.imageUrl
        hotspotImageView.setOnClickableAreaClickedListener(object : OnHotspotImageViewListener {
          override fun onBackgroundTapped() {
            if (isShowing) {
              isShowing = false
              // Shifting up by the toolbar's bottom coordinate puts its bottom edge at the
              // parent's top; with bottom 168 px it moves up 168 px.
              toolbar.animate()
                  .translationY(-toolbar.bottom.toFloat())
                  .setInterpolator(AccelerateInterpolator())
                  .start()
              // Shifting down by its bottom coordinate moves the list by at least its own height;
              // with top 1600 and bottom 1800 it ends at 3400 to 3600, below a parent 1800 tall.
              imagesHorizontalList.animate()
                  .translationY(imagesHorizontalList.bottom.toFloat())
                  .setInterpolator(AccelerateInterpolator())
                  .start()
            } else {
              isShowing = true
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

          // The pages of this viewer only carry clickout areas; a tap opens the area's url.
          override fun onHotspotAreaTapped(hotspotItem: HotspotItem) {
            (hotspotItem as? HotspotItem.Linkout)?.let { listener.onHotspotClicked(it.url) }
          }
        })
      }

      // A failed load leaves the page in place without this image, and nothing is reported.
      override fun onError(e: Exception) {
        // Do nothing
      }
    })

    // PagerAdapter requires the page to be added here; the same view is returned as the key that
    // isViewFromObject compares.
    container.addView(itemView)
    return itemView
  }
}
