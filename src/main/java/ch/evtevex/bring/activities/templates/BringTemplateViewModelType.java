package ch.evtevex.bring.activities.templates;

/**
 * Each constant holds string resource IDs for one screen type. Arguments follow the constructor's
 * parameter order, so reordering one without the other swaps texts.
 */
public enum BringTemplateViewModelType {
	RECIPE(2132017921,
			2132017911,
			2132017538,
			2132017531,
			2132017530,
			2131886081),
	TEMPLATE(2132017922,
			2132017911,
			2132017539,
			2132017524,
			2132017523,
			2131886082);

	/**
	 * Exact, case-sensitive match on the constant name. Null or unknown names fall back to RECIPE
	 * rather than throwing.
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
