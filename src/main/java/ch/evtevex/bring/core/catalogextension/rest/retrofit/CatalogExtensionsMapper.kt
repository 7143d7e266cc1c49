package ch.evtevex.bring.core.catalogextension.rest.retrofit

import ch.evtevex.bring.core.catalogextension.model.BringCatalogExtensions
import ch.evtevex.bring.core.catalogextension.model.CatalogSection
import ch.evtevex.bring.core.catalogextension.model.Icon
import ch.evtevex.bring.core.catalogextension.model.Item
import ch.evtevex.bring.core.catalogextension.model.Translation
import ch.evtevex.bring.core.catalogextension.rest.retrofit.response.BringCatalogExtensionsResponse
import ch.evtevex.bring.core.catalogextension.rest.retrofit.response.IconResponse
import ch.evtevex.bring.core.catalogextension.rest.retrofit.response.ItemsResponse
import ch.evtevex.bring.core.catalogextension.rest.retrofit.response.SectionsResponse
import ch.evtevex.bring.core.catalogextension.rest.retrofit.response.TranslationsResponse

// Entries lacking their required ids or names are dropped.
internal fun BringCatalogExtensionsResponse.toDomain(): BringCatalogExtensions =
    BringCatalogExtensions(
        sections = sections.orEmpty().mapNotNull { it.toDomain() },
        items = items.orEmpty().mapNotNull { it.toDomain() },
        icons = icons.orEmpty().mapNotNull { it.toDomain() },
        translations = translations.orEmpty().mapNotNull { it.toDomain() },
    )

/**
 * A section needs a non-blank sectionId and name. The nullable position and order values are
 * converted with toInt, so a missing value becomes 0 rather than failing.
 */
private fun SectionsResponse.toDomain(): CatalogSection? {
    if (sectionId.isNullOrBlank() || name.isNullOrBlank()) return null
    return CatalogSection(
        sectionId = sectionId,
        campaign = campaign,
        headerImageUrl = headerImageUrl,
        name = name,
        position = position?.toInt() ?: 0,
        restrictToThemes = restrictToThemes.orEmpty(),
        validFrom = validFrom,
        validTo = validTo,
        itemIds = itemIds.orEmpty(),
        order = order?.toInt() ?: 0,
        initiallyOpen = initiallyOpen ?: false,
    )
}

private fun ItemsResponse.toDomain(): Item? {
    // An item needs all four strings. For example, an entry with an id, a name and a section but a
    // blank icon is dropped, even though a matching IconResponse entry may exist.
    if (itemId.isNullOrBlank() || name.isNullOrBlank() || icon.isNullOrBlank() || sectionId.isNullOrBlank()) return null
    return Item(
        itemId = itemId,
        name = name,
        icon = icon,
        defaultSectionId = sectionId,
    )
}

private fun IconResponse.toDomain(): Icon? {
    // Only itemId is checked, so iconId and icon pass through as null if the server leaves them
    // out.
    if (itemId.isNullOrBlank()) return null
    return Icon(
        itemId = itemId,
        iconId = iconId,
        icon = icon,
    )
}

private fun TranslationsResponse.toDomain(): Translation? {
    // The response field name becomes itemName here. An entry with an itemId but a blank name is
    // dropped.
    if (itemId.isNullOrBlank() || name.isNullOrBlank()) return null
    return Translation(
        itemId = itemId,
        itemName = name,
    )
}
