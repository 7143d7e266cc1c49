/*
 * Parcelable UI model of a saved template or recipe, built from a `BringTemplate` by the companion
 * mapper. `updateTemplateViewModel` refreshes its display fields from loaded
 * `BringTemplateContent`. `isPromotedTemplate` decides the allowed actions: promoted entries can
 * be saved but not edited or deleted, and the reverse holds for the rest. Each update returns a
 * new copy.
 */
package ch.evtevex.bring.templates.ui.common

import android.os.Parcelable
import ch.evtevex.bring.templates.common.model.BringTemplate
import ch.evtevex.bring.inspirations.model.template.BringTemplateContent
import ch.evtevex.bring.templates.common.model.BringTemplateType
import kotlinx.android.parcel.Parcelize

@Parcelize
data class BringTemplateViewModel(
	val templateUuid: String,
	val type: BringTemplateViewModelType,
	val contentSrcUrl: String,
	val name: String,
	val author: String?,
	val imageUrl: String?,
	val linkOutUrl: String?,
	val isPromotedTemplate: Boolean,
	val attribution: String?,
	val tags: List<String>,
	val shoppableTemplateEnabled: Boolean = false,
) : Parcelable {

	fun canDelete(): Boolean = !isPromotedTemplate

	fun canSave(): Boolean = isPromotedTemplate

	fun canEdit(): Boolean = !isPromotedTemplate

	/**
	 * Prints only the uuid and name, so logged instances leave out author, URLs, attribution and
	 * tags.
	 */
	override fun toString(): String = "BringTemplateViewModel(templateUuid='$templateUuid', name='$name')"

	fun updateTemplateViewModel(
		bringTemplate: BringTemplateContent
	): BringTemplateViewModel {
		// A null content name becomes "". Author, image and link-out are overwritten even when
		// null, while uuid, type, tags, attribution and the promotion flag keep their current
		// values.
		return copy(
			name = bringTemplate.name ?: "",
			author = bringTemplate.author,
			imageUrl = bringTemplate.imageUrl,
			linkOutUrl = bringTemplate.linkOutUrl
		)
	}

	companion object {
		fun mapTemplateBringTemplateViewModel(
			bringTemplate: BringTemplate,
			shoppableTemplateEnabled: Boolean
		): BringTemplateViewModel {
			return with(bringTemplate) {
				BringTemplateViewModel(
					templateUuid = uuid,
					type = if (type == BringTemplateType.TEMPLATE) BringTemplateViewModelType.TEMPLATE
					else BringTemplateViewModelType.RECIPE,
					name = name,
					contentSrcUrl = contentSrcUrl,
					imageUrl = imageUrl,
					linkOutUrl = linkOutUrl,
					author = author,
					isPromotedTemplate = isPromoted,
					attribution = attribution,
					tags = tags,
					shoppableTemplateEnabled = shoppableTemplateEnabled
				)
			}
		}
	}
}
