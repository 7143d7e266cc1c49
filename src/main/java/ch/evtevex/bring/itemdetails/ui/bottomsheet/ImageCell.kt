/*
 * Describes the image row of the item details list and tells the list differ three things: when
 * two rows are the same item, when their content changed, and which parts of the row to rebind.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import android.os.Bundle
import androidx.core.os.bundleOf
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class ImageCell(
  val imageUrl: String,
  val adIndicator: String?,
  val bringItemId: String,
  val listUuid: String,
  val canEdit: Boolean,
  val loading: Boolean,
) : BringRecyclerViewCell {
  override val viewType: Int = 12

  /**
   * Any two ImageCells count as the same item, whatever their URL or item id.
   */
  override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean = other is ImageCell

  /**
   * Only imageUrl and loading are compared, so a change in adIndicator or canEdit alone is not
   * seen as a content change.
   */
  override fun contentsTheSame(other: BringRecyclerViewCell): Boolean = other is ImageCell && imageUrl == other.imageUrl && loading == other.loading

  override fun getChangePayload(other: BringRecyclerViewCell): Bundle {
    return if (other is ImageCell) {
      val bundle = bundleOf()

      // For example, loading going from false to true with the same URL yields a bundle holding
      // only "loading" = true.
      if (loading != other.loading) {
        bundle.putBoolean("loading", true)
      }

      if (imageUrl != other.imageUrl) {
        bundle.putBoolean("image", true)
      }

      bundle
    } else {
      Bundle.EMPTY
    }
  }
}
