/*
 * Builds the template content to store from the TemplateState: the name, description, author and
 * link; both item lists merged into one ingredient list; the existing image URI; and the pixel
 * size of a newly chosen image file.
 */
package ch.evtevex.bring.templates.ui.templatecreate.create

import android.graphics.BitmapFactory
import ch.evtevex.bring.templates.common.model.BringTemplateContent
import ch.evtevex.bring.templates.ui.templatecreate.TemplateState
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import io.reactivex.rxjava3.functions.Function

class SaveTemplateContentMapFunction(private val interactor: BringTemplateCreateInteractor) : Function<TemplateState, BringTemplateContent> {
	override fun apply(it: TemplateState) = interactor.run {
		val state = it
		val itemsViewModel = state.itemsViewModel
		val templateImageUri = state.templateImageUri
		// Mandatory items get false and stock items get true in the last Item field, and mandatory
		// items come first; for example, two mandatory items and one stock item give three items,
		// with only the last flagged true.
		val mandatoryItems = itemsViewModel.mandatory.map { model ->
			BringTemplateContent.Item(model.spec, model.itemId, model.altIcon, model.altSection, false)
		}
		val stockItems = state.itemsViewModel.stock.map { model ->
			BringTemplateContent.Item(model.spec, model.itemId, model.altIcon, model.altSection, true)
		}
		val allItems = mandatoryItems + stockItems
		// A null or blank URI becomes an empty string.
		val imageUri = if (templateImageUri.isNotNullOrBlank()) templateImageUri else ""
		val file = state.newTemplateImageFile.orElse(null)
		val path = file?.path

		val width: Int
		val height: Int

		// Read only the image bounds to get its size without decoding the bitmap
		if (path != null) {
			val options = BitmapFactory.Options()
			options.inJustDecodeBounds = true
			BitmapFactory.decodeFile(path, options)
			// If the file can't be decoded, BitmapFactory leaves -1 in these fields, and that
			// value is stored as is.
			width = options.outWidth
			height = options.outHeight
		} else {
			// Without a new image file the size is 0 × 0, even if the state keeps an existing
			// image URI.
			width = 0
			height = 0
		}
		BringTemplateContent(
			title = state.templateName,
			tagline = state.templateDescription,
			attribution = state.templateAuthor,
			linkOutUrl = state.templateLink,
			imageUrl = imageUri,
			imageWidth = width,
			imageHeight = height,
			nutrition = BringTemplateContent.Nutrition("", ""),
			ingredients = allItems
		)
	}
}
