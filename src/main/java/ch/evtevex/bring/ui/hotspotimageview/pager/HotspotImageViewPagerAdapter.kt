/*
 * Builds one ViewPager page per HotspotPagerImage, each holding a HotspotImageView set up with its
 * percentage hotspot areas and click indicator. Once Picasso has loaded a page's full image, taps
 * are wired up. A hotspot tap passes its item to OnHotspotClickedListener, and any other tap
 * slides the toolbar and thumbnail strip out of or back into view. The isShowing flag is shared by
 * all pages, so that state carries across swipes.
 */
package ch.evtevex.bring.ui.hotspotimageview.pager

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import androidx.viewpager.widget.PagerAdapter
import ch.evtevex.bring.ui.R
import ch.evtevex.bring.ui.hotspotimageview.HotspotImageView
import ch.evtevex.bring.ui.hotspotimageview.OnHotspotImageViewListener
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

class HotspotImageViewPagerAdapter<T>(
		activity: Activity,
		private val images: List<HotspotPagerImage>,
		private val toolbar: Toolbar,
		private val imagesHorizontalList: RecyclerView,
		private val picasso: Picasso,
		private val clickIndicator: VectorDrawableCompat?,
		private val listener: OnHotspotClickedListener<T>
) : PagerAdapter() {

	private val layoutInflater: LayoutInflater
			= activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
	/**
	 * True while the toolbar and thumbnail list sit at their laid-out positions; each non-hotspot
	 * tap on any page flips it.
	 */
	private var isShowing: Boolean = true

	override fun getCount(): Int {
		return images.size
	}

	/**
	 * A page is identified by its root view, which instantiateItem returns as the page object.
	 */
	override fun isViewFromObject(view: View, `object`: Any): Boolean {
		return view === `object` as RelativeLayout
	}

	override fun instantiateItem(container: ViewGroup, position: Int): Any {

		// Inflated with attachToRoot false so the container supplies layout params, then added
		// explicitly further down.
		val itemView = layoutInflater.inflate(R.layout.hotspot_area_pager_item, container, false)

		val imageView = itemView.findViewById<HotspotImageView<T>>(R.id.ivHotspotImageView)

		val image = images[position]

		imageView.setPercentHotspotAreas(image.percentHotspotAreas)
		imageView.setClickIndicator(clickIndicator)

		picasso.load(image.imageUrl).into(imageView, object : Callback {
			override fun onSuccess() {
				// The tap listener is attached only after a successful load, so a page whose image
				// fails to load never reacts to taps.
				imageView.setOnClickableAreaClickedListener(object : OnHotspotImageViewListener<T> {

					override fun onHotspotTapped(item: T?) {
						// Needed because T is erased, so this cast is not checked at runtime.
						@Suppress("UNCHECKED_CAST")
						listener.onHotspotClicked(item as T)
					}

					override fun onNonHotspotTapped() {
						if (isShowing) {
							isShowing = false
							// Each view is translated by its own bottom coordinate, which moves
							// the toolbar up and the list down out of view; a toolbar with bottom
							// 56 ends at translationY -56.
							toolbar.animate().translationY(-toolbar.bottom.toFloat()).setInterpolator(AccelerateInterpolator()).start()
							imagesHorizontalList.animate().translationY(imagesHorizontalList.bottom.toFloat()).setInterpolator(AccelerateInterpolator()).start()
						} else {
							isShowing = true
							// Translation 0 returns both views to their laid-out positions,
							// decelerating on the way in where hiding accelerates.
							toolbar.animate().translationY(0f).setInterpolator(DecelerateInterpolator()).start()
							imagesHorizontalList.animate().translationY(0f).setInterpolator(DecelerateInterpolator()).start()
						}
					}
				})
			}

			override fun onError(e: Exception) {}
		})

		// PagerAdapter expects instantiateItem to add the page to the container itself.
		container.addView(itemView)
		return itemView
	}

	override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
		// Removes the same root view that instantiateItem added and returned.
		container.removeView(`object` as RelativeLayout)
	}
}
