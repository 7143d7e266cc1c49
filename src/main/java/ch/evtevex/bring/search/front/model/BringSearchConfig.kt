package ch.evtevex.bring.search.front.model

/**
 * Defaults give empty module lists, so a config built without sections shows no modules instead of
 * failing.
 */
data class BringSearchConfig(
        val search: Search = Search(emptyList(), emptyList()),
        val browse: Browse = Browse(emptyList(), emptyList())
) {

    data class Search(
            val itemContext: List<Module>,
            val emptyState: List<Module>
    )

    data class Browse(
            val planningContext: List<Module>,
            val shoppingContext: List<Module>
    )

    data class Module(val type: ModuleType)

    /**
     * The sections the search sheet can show, in the backend's spelling. BringSearchCellsMapper
     * builds the cells of each; RECOMMENDATIONS contributes none.
     */
    enum class ModuleType {
        PANTRY_PREDICTIONS,
        COMPLEMENTARY_PRODUCTS,
        PRODUCT_SPECS,
        FLAVOURS,
        RECOMMENDATIONS,
        RECOMMENDED_SECTION,
        MATCHING_DISCOUNTS,
    }

}
