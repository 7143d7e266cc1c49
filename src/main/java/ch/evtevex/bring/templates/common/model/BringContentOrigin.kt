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

    companion object {
        /**
         * An ad wins over a promotion; content with neither flag is OTHER.
         */
        @JvmStatic
        fun getTypeFromFlags(isPromoted: Boolean?, isAd: Boolean?): BringContentOrigin = when {
            isAd == true -> AD
            isPromoted == true -> PROMOTED
            else -> OTHER
        }
    }
}
