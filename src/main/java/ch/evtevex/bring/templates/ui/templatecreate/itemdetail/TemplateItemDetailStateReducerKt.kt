/*
 * Picks the localized section and icon label for a template item, preferring its alternative
 * values when present.
 */
package ch.evtevex.bring.templates.ui.templatecreate.itemdetail

import ch.evtevex.bring.catalog.BringLocalizationSystem
import ch.evtevex.bring.templates.ui.common.TemplateItemViewModel
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.utils.extensions.orDefaultIfBlank

/**
 * A blank or null altSection falls back to sectionKey, and a null model localizes an empty key.
 */
internal fun BringLocalizationSystem.getLocalizedSection(model: TemplateItemViewModel?): String {
    return getLocalizedString(model?.altSection.orDefaultIfBlank(model?.sectionKey ?: ""))
}

/**
 * Only altIcon is localized; the fallback name is returned as is and is null for a null model.
 */
internal fun BringLocalizationSystem.getLocalizedIconName(model: TemplateItemViewModel?): String? {
    val altIcon = model?.altIcon
    return if (altIcon.isNotNullOrBlank()) {
        getLocalizedString(altIcon)
    } else {
        model?.name
    }
}
