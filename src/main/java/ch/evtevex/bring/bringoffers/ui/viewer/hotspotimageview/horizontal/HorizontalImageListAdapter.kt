/*
 * Shows a horizontal strip of image URLs as thumbnails loaded through Picasso. The thumbnail at
 * selectedItem is drawn in full color and opacity, and every other one is drawn grayscale and half
 * transparent. Each view holder builds its two color filters once and reports taps to the click
 * callback by adapter position. Callers assign images and selectedItem directly, and these plain
 * setters do not notify the adapter, so a redraw needs an explicit notify call afterwards.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.hotspotimageview.horizontal

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.R
import ch.evtevex.bring.bringoffers.ui.viewer.offerista.BringBrochureGalleryActivity

import com.squareup.picasso.Picasso

class HorizontalImageListAdapter(
        activity: BringBrochureGalleryActivity,
        private val picasso: Picasso,
        private val imgClick: OnHorizontalImageListClick,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val inflater = LayoutInflater.from(activity)
    var images: List<String> = emptyList()
    /**
     * Index into images of the highlighted thumbnail; the default 0 highlights the first, and a
     * value outside the list highlights none.
     */
    var selectedItem = 0
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return HorizontalImageViewHolder(inflater.inflate(R.layout.item_image_horizontal, parent, false), imgClick, picasso)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val imageHolder = holder as HorizontalImageViewHolder
        val item = images[position]
        // Example: with selectedItem 2, position 2 gets the saturated filter at alpha 1.0, and
        // positions 0, 1 and 3 get the grayscale filter at alpha 0.5.
        val isActive = position == selectedItem
        imageHolder.picasso.load(item).into(imageHolder.image)
        if (isActive) {
            imageHolder.image.colorFilter = imageHolder.saturatedMatrix
            imageHolder.image.alpha = 1.0f
        } else {
            imageHolder.image.colorFilter = imageHolder.desaturatedFilter
            imageHolder.image.alpha = 0.5f
        }
    }

    override fun getItemCount(): Int {
        return images.size
    }

    class HorizontalImageViewHolder(
            itemView: View,
            imgClick: OnHorizontalImageListClick,
            val picasso: Picasso,
    ) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView
        val desaturatedFilter: ColorMatrixColorFilter
        val saturatedMatrix: ColorMatrixColorFilter

        init {
            image = itemView.findViewById(R.id.iv)
            val matrix = ColorMatrix()
            // Saturation 0 turns the image grayscale, and saturation 1 below leaves its colors
            // unchanged.
            matrix.setSaturation(0.0f)
            desaturatedFilter = ColorMatrixColorFilter(matrix)
            val matrix2 = ColorMatrix()
            matrix2.setSaturation(1.0f)
            saturatedMatrix = ColorMatrixColorFilter(matrix2)
            // bindingAdapterPosition is read when the tap happens, so it follows moved items; it
            // is NO_POSITION (-1) if the holder is no longer bound.
            image.setOnClickListener(View.OnClickListener { imgClick.onClick(bindingAdapterPosition) })
        }
    }
}
