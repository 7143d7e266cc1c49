/*
 * Adapter for a horizontal strip of low-resolution thumbnails loaded with Picasso, one of which is
 * marked as selected. The selected thumbnail is drawn at full colour and opacity, and all others
 * are greyscale at half alpha. A tap reports its position to OnHorizontalImageListClick, and
 * setSelectedItem moves the highlight by rebinding only the old and new rows.
 */
package ch.evtevex.bring.ui.hotspotimageview.horizontal

import android.app.Activity
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.ui.R
import ch.evtevex.bring.ui.hotspotimageview.pager.HotspotPagerImage
import com.squareup.picasso.Picasso

class HorizontalImageListAdapter(activity: Activity, private val picasso: Picasso, private val images: List<HotspotPagerImage>, private val imgClick: OnHorizontalImageListClick) :
		RecyclerView.Adapter<HorizontalImageViewHolder>() {
	/**
	 * Starts at 0, so the first thumbnail is highlighted before any call to setSelectedItem.
	 */
	private var selectedItem: Int = 0
	private val inflater: LayoutInflater = LayoutInflater.from(activity)

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HorizontalImageViewHolder {
		return HorizontalImageViewHolder(inflater.inflate(R.layout.item_image_horizontal, null))
	}

	override fun onBindViewHolder(holder: HorizontalImageViewHolder, position: Int) {
		picasso.load(images[position].lowResImageUrl).into(holder.image)

		// Both branches set a filter and alpha explicitly, so a recycled holder never keeps the
		// look of its previous position; saturation 0 gives greyscale, and 1 leaves the colours
		// unchanged.
		val matrix = ColorMatrix()
		if (selectedItem != position) {
			matrix.setSaturation(0f)
			val filter = ColorMatrixColorFilter(matrix)
			holder.image.colorFilter = filter
			holder.image.alpha = 0.5f
		} else {
			matrix.setSaturation(1f)
			val filter = ColorMatrixColorFilter(matrix)
			holder.image.colorFilter = filter
			holder.image.alpha = 1f
		}

		// The listener captures the position bound here and hands it to imgClick.
		holder.image.setOnClickListener { imgClick.onClick(position) }
	}

	override fun getItemCount(): Int {
		return images.size
	}

	/**
	 * Rebinds the old and the new position. For example, moving from 2 to 5 refreshes rows 2 and
	 * 5.
	 */
	fun setSelectedItem(newPosition: Int) {
		val oldItem = this.selectedItem
		selectedItem = newPosition
		notifyItemChanged(oldItem)
		notifyItemChanged(newPosition)
	}

}
