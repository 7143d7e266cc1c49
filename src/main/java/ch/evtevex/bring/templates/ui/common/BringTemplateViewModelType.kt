/*
 * Maps each kind of template view to the Android string and plurals resource ids its UI shows: the
 * linkout label, the add-items button, the wait text, the two section titles and the add-N-items
 * plural. RECIPE and RECIPE_COLLECTION carry identical ids. TEMPLATE uses its own ids everywhere
 * except the short add button, which all three share. from turns a stored name back into a
 * constant.
 */
package ch.evtevex.bring.templates.ui.common

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import ch.evtevex.bring.R

/**
 * Each constant holds only resource ids, so callers must resolve them through Android resources;
 * importAddNIngredientsButton is a plurals id and needs a quantity.
 */
enum class BringTemplateViewModelType(
    @JvmField @StringRes val linkout: Int,
    @JvmField @StringRes val addIngredientsButtonTemplate: Int,
    @JvmField @StringRes val pleaseWait: Int,
    @JvmField @StringRes val applyMandatoryItemsSectionTitle: Int,
    @JvmField @StringRes val applyStockItemsSectionTitle: Int,
    @JvmField @PluralsRes val importAddNIngredientsButton: Int
) {

    RECIPE(
            R.string.TEMPLATE_STREAM_OPEN_LINKOUT_URL_RECIPE,
            R.string.TEMPLATE_STREAM_ADD_ITEMS_TO_LIST_BUTTON_SHORT,
            R.string.IMPORT_WAIT_RECIPE,
            R.string.IMPORT_INGREDIENTS_TITLE_RECIPE,
            R.string.IMPORT_INGREDIENTS_IN_STOCK_TITLE_RECIPE,
            R.plurals.IMPORT_ADD_INGREDIENTS_BUTTON_RECIPE
    ),
    /**
     * A collection of recipes uses the recipe texts.
     */
    RECIPE_COLLECTION(
            R.string.TEMPLATE_STREAM_OPEN_LINKOUT_URL_RECIPE,
            R.string.TEMPLATE_STREAM_ADD_ITEMS_TO_LIST_BUTTON_SHORT,
            R.string.IMPORT_WAIT_RECIPE,
            R.string.IMPORT_INGREDIENTS_TITLE_RECIPE,
            R.string.IMPORT_INGREDIENTS_IN_STOCK_TITLE_RECIPE,
            R.plurals.IMPORT_ADD_INGREDIENTS_BUTTON_RECIPE
    ),
    /**
     * TEMPLATE shares only the short add-items button string with the recipe constants.
     */
    TEMPLATE(
            R.string.TEMPLATE_STREAM_OPEN_LINKOUT_URL_TEMPLATE,
            R.string.TEMPLATE_STREAM_ADD_ITEMS_TO_LIST_BUTTON_SHORT,
            R.string.IMPORT_WAIT_TEMPLATE,
            R.string.IMPORT_ARTICLES_TITLE_TEMPLATE,
            R.string.IMPORT_ARTICLES_IN_STOCK_TITLE_TEMPLATE,
            R.plurals.IMPORT_ADD_INGREDIENTS_BUTTON_TEMPLATE);

    companion object {
        /**
         * Matching is exact and case-sensitive. Null, an empty string or an unknown name such as
         * "recipe" all yield RECIPE rather than throwing as valueOf would.
         */
        @JvmStatic
        fun from(nameString: String?): BringTemplateViewModelType =
            values().firstOrNull { it.name == nameString } ?: RECIPE
    }
}
