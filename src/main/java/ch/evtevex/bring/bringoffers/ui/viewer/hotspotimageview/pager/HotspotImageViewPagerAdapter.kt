/*
 * Pages brochure images for a ViewPager, inflating one HotspotImageView per page. Each view gets
 * its percent hotspot areas, the optional click indicator and two debug outline paints, and its
 * image is loaded with Picasso. Only after a successful load is the URL stored as the view tag and
 * a click listener attached. At that point the page at activePagePosition also starts its pulse
 * animation through a posted runnable. Live views are tracked by position in instantiatedViews; an
 * entry is added when a page is created and removed when it is destroyed.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.hotspotimageview.pager

import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter

import ch.evtevex.bring.R
import ch.evtevex.bring.bringoffers.ui.viewer.hotspotimageview.HotspotImageView
import ch.evtevex.bring.bringoffers.ui.viewer.offerista.BringBrochureGalleryActivity

import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import timber.log.Timber

class HotspotImageViewPagerAdapter(activity: BringBrochureGalleryActivity, val toolbar: Toolbar, val imagesHorizontalList: RecyclerView, val picasso: Picasso, val clickIndicator: Drawable?, val listener: BringBrochureGalleryActivity, val brochureClickAreaDebuggingEnabled: Boolean) : PagerAdapter() {
    val layoutInflater: LayoutInflater = LayoutInflater.from(activity)
    var isShowing = true

    var images: List<HotspotPagerImage> = emptyList()
    val instantiatedViews = SparseArray<HotspotImageView>()
    /**
     * A value of -1 means no page is active, so no pulse starts until a caller sets a real
     * position.
     */
    var activePagePosition = -1

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Pages are keyed by their root item view, which is the object instantiateItem returns.
        return view === obj as? View
    }

    override fun getCount(): Int = images.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val itemView: View = layoutInflater.inflate(R.layout.hotspot_area_pager_item, container, false)
        val hotspotImageView = itemView.findViewById<HotspotImageView>(R.id.ivHotspotImageView)

        hotspotImageView.also {
            it.debugClickAreas = brochureClickAreaDebuggingEnabled
            it.debugClickAreaRectangle = Paint().apply {
                this.color = Color.rgb(255, 130, 0)
                this.style = Paint.Style.STROKE
                this.strokeWidth = 10F
            }
            it.debugClickAreaRectangle2 = Paint().apply {
                this.color = Color.rgb(0, 255, 0)
                this.style = Paint.Style.STROKE
                this.strokeWidth = 10F
            }
        }

        // Stores the inner HotspotImageView, not the root view returned to the pager.
        instantiatedViews.put(position, hotspotImageView)

        val pagerImage = images[position]
        hotspotImageView.setPercentHotspotAreas(pagerImage.percentHotspotAreas)

        clickIndicator?.let { hotspotImageView.setClickIndicator(it) }

        picasso.load(pagerImage.imageUrl)
                .into(hotspotImageView, object : Callback {
                    override fun onSuccess() {
                        hotspotImageView.tag = pagerImage.imageUrl
                        hotspotImageView.setOnClickableAreaClickedListener(ClickableAreaClickedListener(this@HotspotImageViewPagerAdapter))
                        // The check runs when the load finishes, so a page that became active
                        // while its image was loading still pulses.
                        if (position == activePagePosition) {
                            hotspotImageView.post(PulseAnimationRunnable(hotspotImageView))
                        }
                    }

                    override fun onError(e: Exception) {
                        Timber.w(e, "Failed to load brochure page image at position $position")
                    }
                })
        container.addView(itemView)
        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        instantiatedViews.remove(position)
        container.removeView(obj as View)
    }

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE makes each notifyDataSetChanged destroy and recreate all pages, so new
        // images and hotspot areas get rebuilt.
        return POSITION_NONE
    }
}
