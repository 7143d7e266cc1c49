/*
 * Wraps one stream post and its display flags as a list cell, handing the post's uuid, title, text
 * and attribution to InspirationEntryCell and reporting view type 1.
 */
package ch.evtevex.bring.inspirations.ui.common

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.inspirations.model.BringInspirationStreamContent
import ch.evtevex.bring.inspirations.views.exoplayer.ExoPlayerVideoType

data class PostCell(
	 val videoUrl: String?,
	 val videoType: ExoPlayerVideoType,
	 val primaryActionText: String?,
	 val primaryActionIsAddItem: Boolean,
	 val primaryActionValid: Boolean,
	 val secondaryActionValid: Boolean,
	 val secondaryActionText: String?,
	 val secondaryActionIsAddItem: Boolean,
	val post: BringInspirationStreamContent.BringInspirationStreamPost,
	val imageLoadingInfo: ImageLoadingInfo,
) : InspirationEntryCell(post.uuid, imageLoadingInfo, post.title, post.text, post.attribution, post.attributionSubtitle, post.attributionIcon) {
	override val viewType: Int = 1

	/**
	 * Only the post is compared, so two cells whose posts are equal count as the same contents
	 * even if their video, action flags or imageLoadingInfo differ.
	 */
	override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
		return other is PostCell && other.post == post
	}
}
