/*
 * Wraps a post view model as a recycler cell; diffing matches two cells as the same item by post
 * uuid and as unchanged when the posts are equal.
 */
package ch.evtevex.bring.inspirations.ui.stream

import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

class PostCell(val post: BringInspirationPostViewModel) : BringRecyclerViewCell {

    override val viewType = 3

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is PostCell && post.uuid == other.post.uuid
    }

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is PostCell && post == other.post
    }
}
