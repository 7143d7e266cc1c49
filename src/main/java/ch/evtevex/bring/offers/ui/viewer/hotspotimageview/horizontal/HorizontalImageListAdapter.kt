/*
 * Feeds a horizontal RecyclerView of image thumbnails loaded from the url strings in images. The
 * entry at selectedItem is shown in full colour and the others are greyed out. Each holder builds
 * its own pair of colour filters once and forwards taps by adapter position to the
 * OnHorizontalImageListClick. Neither setter triggers a rebind, so callers that replace images or
 * change selectedItem must notify the adapter themselves.
 */
package ch.evtevex.bring.offers.ui.viewer.hotspotimageview.horizontal

import android.app.Activity
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.R
import com.squareup.picasso.Picasso

class HorizontalImageListAdapter(activity: Activity, private val picasso: Picasso, private val imgClick: OnHorizontalImageListClick) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  private val inflater: LayoutInflater = LayoutInflater.from(activity)
  var images: List<String> = listOf()
  /**
   * Only this index is drawn highlighted; with selectedItem 2, position 2 gets alpha 1, while
   * position 0 gets alpha 0.5 and no saturation.
   */
  var selectedItem: Int = 0

  override fun getItemCount() = images.size

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    with(holder as HorizontalImageViewHolder) {
      val image = images[position]
      val isCurrentPage = position == selectedItem
      picasso.load(image).into(this.image)
      when {
        isCurrentPage -> {
          this.image.colorFilter = saturatedMatrix
          this.image.alpha = 1f
        }
        else -> {
          this.image.colorFilter = desaturatedFilter
          this.image.alpha = 0.5f
        }
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view = inflater.inflate(R.layout.item_image_horizontal, parent, false)
    return HorizontalImageViewHolder(view, imgClick, picasso)
  }

  class HorizontalImageViewHolder(itemView: View, imgClick: OnHorizontalImageListClick, val picasso: Picasso) : RecyclerView.ViewHolder(itemView) {

    val image: ImageView = itemView.findViewById(R.id.iv)
    val desaturatedFilter: ColorMatrixColorFilter
    val saturatedMatrix: ColorMatrixColorFilter

    init {
      val desaturatedMatrix = ColorMatrix()
      // Saturation 0 turns the thumbnail greyscale, while saturation 1 below leaves colours as
      // they are.
      desaturatedMatrix.setSaturation(0f)
      desaturatedFilter = ColorMatrixColorFilter(desaturatedMatrix)
      val saturatedMatrix = ColorMatrix()
      saturatedMatrix.setSaturation(1f)
      this.saturatedMatrix = ColorMatrixColorFilter(saturatedMatrix)

      // adapterPosition is read when the tap happens, so the reported index follows the holder's
      // current binding.
      image.setOnClickListener { imgClick.onClick(adapterPosition) }
    }
  }
}
