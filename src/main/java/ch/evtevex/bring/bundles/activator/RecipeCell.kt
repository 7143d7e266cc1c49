package ch.evtevex.bring.bundles.activator

/**
 * Cell for a recipe
 */
class RecipeCell(imageText: ImageText) : ImageTextCell(imageText) {
    /**
     * Distinct from the other activator cell view types (1, 2, 4, 5, 6).
     */
    override val viewType: Int = 3
}
