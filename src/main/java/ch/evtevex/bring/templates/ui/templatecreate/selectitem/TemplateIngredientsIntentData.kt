/*
 * Carries a list of template items plus a mandatory flag, with value equality over both fields.
 */
package ch.evtevex.bring.templates.ui.templatecreate.selectitem

import ch.evtevex.bring.templates.ui.common.TemplateItemViewModel

class TemplateIngredientsIntentData(val ingredients: List<TemplateItemViewModel>, val isMandatoryItems: Boolean) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TemplateIngredientsIntentData) return false
        if (isMandatoryItems != other.isMandatoryItems) return false
        return ingredients == other.ingredients
    }

    /**
     * Adds the flag's hash times 31 to the list hash, so two objects that are equal under equals
     * also get equal hashes.
     */
    override fun hashCode(): Int = ingredients.hashCode() + isMandatoryItems.hashCode() * 31

    override fun toString() = "TemplateIngredientsIntentData(isMandatoryItems=$isMandatoryItems, ingredients=$ingredients)"

}
