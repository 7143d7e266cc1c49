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

    data class Module(val type: BringSearchfrontModule)

}
