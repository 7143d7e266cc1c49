/*
 * Models a bundle with every field nullable and defaulted, including localized texts held as
 * string maps. Content lives in a list of typed sections. The recipes and items properties are
 * derived by finding the section whose type string matches an enum name.
 */
package ch.evtevex.bring.bundles.model

data class BringBundle(
	val bundleId: String? = null,
	val activeFrom: String? = null,
	val activeTo: String? = null,
	val backgroundColor: String? = null,
	val foregroundColor: String? = null,
	val layout: Layout? = null,
	val imageUrl:String? = null,
	val lottieAnimationUrl: String? = null,
	val bringTrackingCategory: String? = null,
	val name: Map<String, String>? = null,
	val title: Map<String, String>? = null,
	val description: Map<String, String>? = null,
	val primaryButton: Button? = null,
	val sections: List<Section>? = null,
) {
	/**
	 * Each position sets two flags so callers can test placement directly, and TOPBOTTOM sets
	 * both.
	 */
	enum class ButtonPosition(val goesOnTop: Boolean, val goesOnBottom: Boolean) {
		TOP(true, false),
		BOTTOM(false, true),
		TOPBOTTOM(true, true)
	}

	enum class SectionType {
		ITEMS,
		RECIPES,
		CARDS
	}

	private fun getSectionContentForType(type: SectionType): SectionContent? {
		// The first section that matches wins, and later ones of the same type are ignored. The
		// match ignores case, so a section typed "recipes" yields RECIPES content. A null sections
		// list, no match or a null type all give null.
		val section = sections?.firstOrNull { type.name.equals(other = it.type, ignoreCase = true) }
		return section?.sectionContent
	}

	/**
	 * Recomputed on every read and declared in the body, so it takes no part in the data class's
	 * equals, hashCode or copy.
	 */
	val recipes: List<Recipe>?
		get() = getSectionContentForType(SectionType.RECIPES)?.recipes

	val items: List<Item>?
		get() = getSectionContentForType(SectionType.ITEMS)?.items

	data class TextCard(
		val title: Map<String, String>? = null,
		val imageUrl: String? = null
	)

	data class SectionContent(
		val title: Map<String, String>? = null,
		val description: Map<String, String>? = null,
		val items: List<Item>? = null,
		val recipes: List<Recipe>? = null,
		val cards: List<TextCard>? = null
	)

	data class Button(
		val position: ButtonPosition? = null,
		val text: Map<String, String>? = null
	)

	data class Item(
		val key: String? = null,
        val name: Map<String, String>? = null,
		val sectionKey: String? = null,
        val icon: String? = null,
	) {
		/**
		 * Returns false as soon as any of the four fields is null.
		 */
		fun hasAllNecessaryFields(): Boolean = key != null && name != null && sectionKey != null && icon != null
	}

	data class Recipe(
        val title: Map<String, String>? = null,
		val recipeUrl: String? = null,
		val imageUrl: String? = null
	)

	data class Layout(
		val marginTitleTop: Int? = null,
		val marginDescriptionTop: Int? = null,
		val marginTitleStartEnd: Int? = null,
		val marginDescriptionStartEnd: Int? = null,
		val marginDescriptionBottom: Int? = null
	)

	/**
	 * The type is compared as free text against the SectionType names, so any other string is
	 * never selected.
	 */
	data class Section(
		val type: String? = null,
		val sectionContent: SectionContent? = null
	)
}
