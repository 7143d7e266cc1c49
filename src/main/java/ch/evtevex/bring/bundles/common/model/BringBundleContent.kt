/*
 * Holds a nullable content bundle and finds its items or recipes in the first section whose type
 * matches a section kind. Both getters use the private lookup and return null when sections are
 * missing, no section matches, or that section has no content.
 */
package ch.evtevex.bring.bundles.common.model

import androidx.annotation.Keep

@Keep
data class BringBundleContent(
    val bundleId: String?,
    val activeFrom: String?,
    val activeTo: String?,
    val imageUrl: String?,
    val bringTrackingCategory: String?,
    val name: Map<String, String>?,
    val title: Map<String, String>?,
    val description: Map<String, String>?,
    val sections: List<Section>?
) {

    @Keep
    data class Section(
        val type: String?,
        val sectionContent: SectionContent?
    )

    @Keep
    data class SectionContent(
        val items: List<Item>?,
        val recipes: List<Recipe>?
    )

    @Keep
    data class Item(
        val key: String?,
        val name: Map<String, String>?,
        val sectionKey: String?,
        val icon: String?
    ) {

        /**
         * Checks only for null, so an empty key or icon still passes.
         */
        fun hasAllNecessaryFields(): Boolean {
            return key != null &&
                    name != null &&
                    sectionKey != null &&
                    icon != null
        }
    }

    @Keep
    data class Recipe(
        val title: Map<String, String>?,
        val recipeUrl: String?,
        val imageUrl: String?
    )

    // Section types are matched case-insensitively against the enum name.
    private fun getSectionContentForType(type: SectionType): SectionContent? {
        /**
         * A later duplicate section of the same type is ignored, and a section with a null type
         * never matches.
         */
        val sectionForType = sections?.firstOrNull { section -> type.name.equals(section.type, ignoreCase = true) }
        return sectionForType?.sectionContent
    }

    fun getItems(): List<Item>? {
        val content = getSectionContentForType(SectionType.ITEMS)
        return content?.items
    }

    fun getRecipes(): List<Recipe>? {
        val content = getSectionContentForType(SectionType.RECIPES)
        return content?.recipes
    }

    @Keep
    enum class SectionType {
        /**
         * Section type strings are compared with these constant names, so renaming one changes
         * which sections are found.
         */
        ITEMS,
        RECIPES
    }
}
