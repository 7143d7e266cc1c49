/*
 * Keeps one BringTemplateApplyViewModel in a lazily created shared instance so it can be handed
 * between callers. Store sets it, retrieve returns it or null, and reset clears it until the next
 * store.
 */
package ch.evtevex.bring.activities.templates.templateapply;

public class TemplateHolder {
	private static TemplateHolder INSTANCE;

	private BringTemplateApplyViewModel bringTemplateApplyViewModel;

	private TemplateHolder() {
	}

	public static TemplateHolder getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new TemplateHolder();
		}
		return INSTANCE;
	}

	public boolean hasStoredViewModel() {
		return bringTemplateApplyViewModel != null;
	}

	public BringTemplateApplyViewModel retrieveIngredientListViewModel() {
		return bringTemplateApplyViewModel;
	}

	public void reset() {
		this.bringTemplateApplyViewModel = null;
	}

	void storeBringRecipeImportViewModel(BringTemplateApplyViewModel bringTemplateApplyViewModel) {
		this.bringTemplateApplyViewModel = bringTemplateApplyViewModel;
	}
}
