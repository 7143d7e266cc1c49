/*
 * Pairs each kind of imported content, recipe or template, with the Android resource ids of the
 * texts shown for it, so screens choose their wording from the kind instead of branching on it.
 * from maps a stored name back to a constant.
 */
package ch.evtevex.bring.activities.templates;

import ch.evtevex.bring.R;

public enum BringTemplateViewModelType {
	RECIPE(R.string.TEMPLATE_STREAM_OPEN_LINKOUT_URL_RECIPE,
			R.string.TEMPLATE_STREAM_ADD_ITEMS_TO_LIST_BUTTON_SHORT,
			R.string.IMPORT_WAIT_RECIPE,
			R.string.IMPORT_INGREDIENTS_TITLE_RECIPE,
			R.string.IMPORT_INGREDIENTS_IN_STOCK_TITLE_RECIPE,
			R.plurals.IMPORT_ADD_INGREDIENTS_BUTTON_RECIPE),
	/**
	 * Both kinds share the same short add-to-list button text; the other five ids differ per kind.
	 */
	TEMPLATE(R.string.TEMPLATE_STREAM_OPEN_LINKOUT_URL_TEMPLATE,
			R.string.TEMPLATE_STREAM_ADD_ITEMS_TO_LIST_BUTTON_SHORT,
			R.string.IMPORT_WAIT_TEMPLATE,
			R.string.IMPORT_ARTICLES_TITLE_TEMPLATE,
			R.string.IMPORT_ARTICLES_IN_STOCK_TITLE_TEMPLATE,
			R.plurals.IMPORT_ADD_INGREDIENTS_BUTTON_TEMPLATE);

	/**
	 * Matching is on the exact, case-sensitive constant name, and any other input, null included,
	 * falls back to RECIPE: "TEMPLATE" gives TEMPLATE, but "template" gives RECIPE.
	 */
	public static BringTemplateViewModelType from(String nameString) {
		for (BringTemplateViewModelType t : BringTemplateViewModelType.values()) {
			if (t.name().equals(nameString)) return t;
		}
		// default to RECIPE
		return RECIPE;
	}

	public final int linkout;
	public final int addIngredientsButtonTemplate;
	public final int pleaseWait;
	public final int applyMandatoryItemsSectionTitle;
	public final int applyStockItemsSectionTitle;
	/**
	 * Unlike the five string ids above, this one is a plurals resource id, so it has to be
	 * resolved with a quantity.
	 */
	public final int importAddNIngredientsButton;

	BringTemplateViewModelType(
			int linkout,
			int addIngredientsButtonTemplate,
			int pleaseWait,
			int applyMandatoryItemsSectionTitle,
			int applyStockItemsSectionTitle,
			int importAddNIngredientsButton) {
		this.linkout = linkout;
		this.addIngredientsButtonTemplate = addIngredientsButtonTemplate;
		this.pleaseWait = pleaseWait;
		this.applyMandatoryItemsSectionTitle = applyMandatoryItemsSectionTitle;
		this.applyStockItemsSectionTitle = applyStockItemsSectionTitle;
		this.importAddNIngredientsButton = importAddNIngredientsButton;
	}
}
