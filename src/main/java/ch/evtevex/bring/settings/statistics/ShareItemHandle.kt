package ch.evtevex.bring.settings.statistics

/**
 * What a share button of the year-in-review screen shares: a drawn image of one or more cells, or
 * a recipe link. Cells that belong to one shared image carry the same handle.
 */
sealed class ShareItemHandle {

    /** Sent with the share tracking event. */
    abstract val trackingValue: String

    /**
     * An image of the cells carrying this handle. [barChartNumber] tells apart the top-buyer
     * charts of several lists; it is null for the single charts.
     */
    data class ImageShareHandle(
        val shareType: ImageShareType,
        val barChartNumber: Int?,
    ) : ShareItemHandle() {

        /** Key of the container in the sharing layout that holds the cells of this image. */
        val uniqueIdentifier: String
            get() = if (barChartNumber == null) shareType.name else "${shareType.name}_$barChartNumber"

        override val trackingValue: String
            get() = shareType.trackingValue

        enum class ImageShareType(val trackingValue: String) {
            FULL_REPORT("FullReport"),
            TOP_BUYER("TopBuyer"),
            AVERAGE_ITEMS_PER_MONTH("AverageItemsPerMonth"),
            SAVE_MONEY("SaveMoney"),
            TOP_ITEMS("TopItems"),
            TREES_SAVED("TreesSaved"),
        }
    }

    /** The recipe of the year, shared as a template link. */
    data class RecipeShareHandle(
        val title: String,
        val author: String,
        val recipeLink: String,
        val imageUrl: String,
    ) : ShareItemHandle() {
        override val trackingValue: String
            get() = "Recipe"
    }
}
