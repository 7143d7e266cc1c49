package ch.evtevex.bring.bundles.activator

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

/**
 * Basic cell showing an image with a title, used for recipes and text cards
 */
abstract class ImageTextCell(val imageText: ImageText) : BringRecyclerViewCell {

    /**
     * Cells are matched by title alone; a changed image URL under the same title counts as changed
     * content.
     */
    override fun areItemsTheSame(other: BringRecyclerViewCell) = other is ImageTextCell && imageText.title == other.imageText.title

    override fun contentsTheSame(other: BringRecyclerViewCell) = other is ImageTextCell && imageText.imageUrl == other.imageText.imageUrl
}
