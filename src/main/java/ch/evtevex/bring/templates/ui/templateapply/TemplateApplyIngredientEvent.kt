/*
 * Describes one ingredient's selection state for a list, with an optional spec, an alternate
 * section and an alternate icon.
 */
package ch.evtevex.bring.templates.ui.templateapply

data class TemplateApplyIngredientEvent(
		val uuid: String,
		val itemId: String,
		val listUuid: String,
		val spec: String?,
		val altSection: String?,
		val altIcon: String?,
		val isSelected: Boolean) {

	// isSelected follows listUuid in the hash and the string form
	override fun hashCode(): Int {
		// Uses the same seven fields as the data class equality, so equal events hash alike.
		var result = uuid.hashCode()
		result = 31 * result + itemId.hashCode()
		result = 31 * result + listUuid.hashCode()
		// A Boolean hashes to 1231 or 1237, so flipping the selection changes the result.
		result = 31 * result + isSelected.hashCode()
		result = 31 * result + (spec?.hashCode() ?: 0)
		result = 31 * result + (altSection?.hashCode() ?: 0)
		result = 31 * result + (altIcon?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String =
		"TemplateApplyIngredientEvent(uuid=$uuid, itemId=$itemId, listUuid=$listUuid, isSelected=$isSelected, spec=$spec, altSection=$altSection, altIcon=$altIcon)"
}
