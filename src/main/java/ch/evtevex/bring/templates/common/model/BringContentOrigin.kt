package ch.evtevex.bring.templates.common.model

/**
 * AD and PROMOTED are the only origins flagged as promoted templates.
 */
enum class BringContentOrigin(
    @JvmField val trackingCategory: String,
    @JvmField val isPromotedTemplate: Boolean
) {
    AD("AdTracking", true),
    PROMOTED("Content", true),
    OTHER("", false);

    companion object
}
