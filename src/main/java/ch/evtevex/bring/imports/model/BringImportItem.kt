package ch.evtevex.bring.imports.model

/**
 * Only itemId is required; every other field may be null.
 */
data class BringImportItem(
    val itemId: String,
    val specification: String?,
    val altIconKey: String?,
    val altSectionId: String?,
    val itemDetailImageUrl: String?
)
