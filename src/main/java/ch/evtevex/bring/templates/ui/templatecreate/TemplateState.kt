/*
 * Immutable snapshot of a template's editable fields: image, name, description, link, author,
 * items and optional uuid.
 */
package ch.evtevex.bring.templates.ui.templatecreate

import java.io.File
import java.util.Optional

/**
 * Only templateImageUri has no default, so every construction must pass it, even if it is null.
 */
public data class TemplateState(
    val templateImageUri: String?,
    val newTemplateImageFile: Optional<File> = Optional.empty(),
    val itemsViewModel: ItemsViewModel = ItemsViewModel(),
    val templateName: String = "",
    val templateDescription: String = "",
    val templateLink: String = "",
    val templateAuthor: String = "",
    val templateUuid: String? = null,
)
