/*
 * Holds a template's ingredient rows and maps flat adapter positions onto them: a header at 0,
 * then the mandatory items, then a second header and the maybeOnStock items only if there are any,
 * and one final row. selectIngredient returns a changed immutable copy and leaves the given model
 * as it was.
 */
package ch.evtevex.bring.activities.templates.templateapply;

import ch.evtevex.bring.activities.templates.common.ImmutableTemplateItemViewModel;
import ch.evtevex.bring.activities.templates.common.TemplateItemViewModel;

import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(allParameters = true)
public abstract class TemplateIngredientsViewModel {
	public abstract String getCurrentListUuid();

	public abstract String getCurrentListName();

	public abstract boolean hasUserMultipleLists();

	public abstract List<TemplateItemViewModel> getMandatory();

	public abstract List<TemplateItemViewModel> getMaybeOnStock();

	abstract int getSelectionCount();

	/**
	 * The count rises by one when the incoming item is selected and falls by one otherwise. The
	 * item replaces its match in mandatory if isMandatory finds one there, else in maybeOnStock,
	 * and each with call builds a new instance.
	 */
	static TemplateIngredientsViewModel selectIngredient(TemplateIngredientsViewModel model, ImmutableTemplateItemViewModel selected) {
		int updatedSelectionCount = model.getSelectionCount() + (selected.isSelected() ? 1 : -1);

		if (isMandatory(model, selected)) {
			ImmutableList<TemplateItemViewModel> updatedMandatory = getNewIngredientViewModelList(selected, model.getMandatory());
			return ImmutableTemplateIngredientsViewModel.copyOf(model).withMandatory(updatedMandatory).withSelectionCount(updatedSelectionCount);
		} else {
			ImmutableList<TemplateItemViewModel> updatedMaybeOnStock = getNewIngredientViewModelList(selected, model.getMaybeOnStock());
			return ImmutableTemplateIngredientsViewModel.copyOf(model).withMaybeOnStock(updatedMaybeOnStock).withSelectionCount(updatedSelectionCount);
		}
	}

	/**
	 * An entry matches when its item id equals the candidate's key and the specs are equal; the
	 * first match ends the scan.
	 */
	public static boolean isMandatory(TemplateIngredientsViewModel model, ImmutableTemplateItemViewModel selected) {
		for (final TemplateItemViewModel m : model.getMandatory()) {
			if (m.getItemId().equals(selected.getKey()) && m.getSpec().equals(selected.getSpec())) {
				return true;
			}
		}
		return false;
	}

	@Value.Derived
	public int getTotalSize() {
		return getMandatory().size() + getMaybeOnStock().size();
	}

	@Value.Derived
	public boolean hasMaybeOnStockIngredients() {
		return getMaybeOnStock().size() > 0;
	}

	int getItemCount() {
		// This counts one header plus one final row, with a second header when maybeOnStock has
		// items; for example, 2 mandatory and 3 maybeOnStock give 5 + 3 = 8.
		int additionalCount = hasMaybeOnStockIngredients() ? 3 : 2;
		return getTotalSize() + additionalCount;
	}

	/**
	 * Skips the headers and the mandatory rows: with 2 mandatory items and a second header,
	 * position 4 gives index 4 - 2 - 2 = 0.
	 */
	TemplateItemViewModel getMaybeOnStockViewModel(int adapterPosition) {
		int additionalCount = hasMaybeOnStockIngredients() ? 2 : 1;
		int i = adapterPosition - additionalCount - getMandatory().size();
		return getMaybeOnStock().get(i);
	}

	TemplateItemViewModel getMainIngredientViewModel(int position) {
		return getMandatory().get(position - 1);
	}

	/**
	 * With 2 mandatory and 3 maybeOnStock items, position 0 gives 1, 1 to 2 give 3, 3 equals
	 * offset and gives 2, 4 to 6 give 4, and 7 gives 5. Without maybeOnStock items, every row
	 * after the mandatory ones gives 5.
	 */
	@Value.Derived
	int getViewType(int adapterPosition) {
		if (adapterPosition == 0) {
			return 1;
		} else if (isMandatoryItemPosition(adapterPosition - 1)) {
			return 3;
		} else {
			int offset = getMandatory().size() + 1;
			if (hasMaybeOnStockIngredients() && adapterPosition == offset) {
				return 2;
			} else if (hasMaybeOnStockIngredients() && isMaybeOnStockPosition(adapterPosition - (offset + 1))) {
				return 4;
			} else {
				return 5;
			}
		}
	}

	List<TemplateItemViewModel> getSelectedIngredients() {
		List<TemplateItemViewModel> selectedIngredients = Lists.newArrayList();
		for (final TemplateItemViewModel ingredientViewModel : getAllIngredients()) {
			if (ingredientViewModel.isSelected())
				selectedIngredients.add(ingredientViewModel);
		}

		return selectedIngredients;
	}

	/**
	 * Every entry that matches by id and spec is replaced by the selected one, so duplicates are
	 * all replaced; order and size stay unchanged.
	 */
	private static ImmutableList<TemplateItemViewModel> getNewIngredientViewModelList(TemplateItemViewModel selected, List<TemplateItemViewModel> ingredients) {
		return FluentIterable.from(ingredients).transform(current -> {
			if (current.getItemId().equals(selected.getKey()) && current.getSpec().equals(selected.getSpec())) {
				return selected;
			}

			return current;
		}).toList();
	}

	/**
	 * Mandatory items come first, then the maybeOnStock items, each in list order.
	 */
	private ArrayList<TemplateItemViewModel> getAllIngredients() {
		ArrayList<TemplateItemViewModel> allIngredients = Lists.newArrayList(getMandatory());
		allIngredients.addAll(getMaybeOnStock());
		return allIngredients;
	}

	@Value.Derived
	private boolean isMandatoryItemPosition(int position) {
		return position < getMandatory().size();
	}

	@Value.Derived
	private boolean isMaybeOnStockPosition(int position) {
		return position < getMaybeOnStock().size();
	}
}
