/*
 * Wraps one stream template as a list cell of view type 0, handing its uuid, title, text and
 * attribution to InspirationEntryCell and keeping the like count as text in numberOfLikes.
 */
package ch.evtevex.bring.inspirations.ui.common

import android.os.Bundle

import androidx.core.os.bundleOf

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.inspirations.model.BringInspirationStreamContent
import ch.evtevex.bring.templates.ui.common.BringTemplateViewModelType
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

data class TemplateCell(
	val type: BringTemplateViewModelType,
	val template: BringInspirationStreamContent.BringInspirationStreamTemplate,
	val hasLinkout: Boolean,
	val userTemplate: Boolean,
	val likes: Int,
	val imageLoadingInfo: ImageLoadingInfo,
	val isRecipeType: Boolean,
) : InspirationEntryCell(template.uuid, imageLoadingInfo, template.title, template.text, template.attribution, template.attributionSubtitle, template.attributionIcon) {
	override val viewType: Int
		get() = 0
	val numberOfLikes: String = likes.toString()

	override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
		// Besides the inherited check, two template cells also count as the same item when their
		// link-out URLs are equal and isNotNullOrBlank holds for this cell's URL, so two templates
		// that both lack a link-out never match on this branch.
		return super.areItemsTheSame(other) || (other is TemplateCell && other.template.linkOutUrl == template.linkOutUrl && template.linkOutUrl.isNotNullOrBlank())
	}

	override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
		return other is TemplateCell && template == other.template
	}

	/**
	 * Returns three flags, each true where title, likes or description differ from the other cell;
	 * for example likes 4 against 5 sets LIKE_COUNT to true. A cell of another type gets null.
	 */
	override fun getChangePayload(other: BringRecyclerViewCell): Bundle? {
		return if (other is TemplateCell) {
			bundleOf(
				"TITLE" to (other.title != title),
				"LIKE_COUNT" to (other.likes != likes),
				"DESCRIPTION" to (other.description != description)
			)
		} else {
			null
		}
	}
}
