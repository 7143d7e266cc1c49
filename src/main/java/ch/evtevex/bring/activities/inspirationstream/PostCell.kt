/*
 * Wraps an inspiration post view model as a recycler cell; items match by uuid, and contents are
 * compared with the model's own equality.
 */
package ch.evtevex.bring.activities.inspirationstream

import ch.evtevex.bring.ui.recyclerview.BringRecyclerViewCell

class PostCell(val post: BringInspirationPostViewModel) : BringRecyclerViewCell<BringInspirationPostViewModel> {

    override fun getCellItem(): BringInspirationPostViewModel = post

    override fun areItemsTheSame(other: BringRecyclerViewCell<BringInspirationPostViewModel>): Boolean {
        return post.uuid == other.getCellItem().uuid
    }

    override fun contentsTheSame(other: BringRecyclerViewCell<BringInspirationPostViewModel>): Boolean {
        return post == other.getCellItem()
    }

    /**
     * Hard-coded as 3 rather than taken from a StreamItemType ordinal, since those ordinals are
     * only 0 and 1.
     */
    override val viewType: Int get() = 3

    override fun toString(): String {
        return "PostCell"
    }
}
