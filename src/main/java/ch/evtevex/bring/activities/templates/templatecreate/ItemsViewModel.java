package ch.evtevex.bring.activities.templates.templatecreate;

import ch.evtevex.bring.activities.templates.common.TemplateItemViewModel;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.immutables.value.Value;
import org.immutables.value.Value.Derived;

/**
 * Holds the two ingredient lists and maps adapter positions onto them; the row layout is described
 * in getViewType.
 */
@Value.Immutable
@Value.Style(allParameters = true)
public abstract class ItemsViewModel {
	public abstract List<TemplateItemViewModel> getMandatory();
	public abstract List<TemplateItemViewModel> getStock();

	/**
	 * Derived values are computed once, when the immutable instance is built.
	 */
	@Derived public boolean hasMaybeOnStockIngredients() {
		return getStock().size() > 0;
	}

	@Derived public int getTotalSize() {
		return getMandatory().size() + getStock().size();
	}

	public TemplateItemViewModel getStockViewModel(int position) {
		// Equals max(mandatory size, 1) + 1, the on-stock header position; stock item 0 sits one
		// row after it. Example: with 3 mandatory items the header is at 4 and stock item 0 is at
		// position 5.
		final int mainItemSize = Math.max(2, getMandatory().size() + 1);
		return getStock().get((position - mainItemSize) - 1);
	}

	public TemplateItemViewModel getMainIngredientViewModel(int position) {
		// Position 0 is the header, so mandatory item 0 is at position 1.
		return getMandatory().get(position - 1);
	}

	@Override
	public String toString() {
		return new ToStringBuilder(this, ToStringStyle.SIMPLE_STYLE)
				.append("mandatory", getMandatory())
				.append("stock", getStock())
				.build();
	}

	// region Derived RecyclerView stuff

	@Derived int getSpanSize(int isPosition, int spanCount) {
		// View types are 1 header, 3 main item, 5 main placeholder, 2 on-stock header, 4 on-stock
		// item, 6 on-stock placeholder, and -1 past the end.
		final int viewType = getViewType(isPosition);
		// headers and empty placeholders span the full row
		switch (viewType) {
			case 1:
			case 2:
			case 5:
			case 6:
				return spanCount;
			default:
				return 1;
		}
	}

	int getItemCount() {
		// Header, main rows, on-stock header and on-stock rows. An empty list still takes one
		// placeholder row, so two empty lists give 4.
		int size = 1 +
				Math.max(getMandatory().size(), 1) +
				Math.max(getStock().size(), 1) +
				1;
		return size;
	}

	@Derived int getViewType(int position) {
		// Layout:
		// 0        header
		// 1..n     main ingredients (one empty placeholder if there are none)
		// n+1      on-stock header
		// n+2..    on-stock ingredients (one empty placeholder if there are none)

		if (position == 0) {
			return 1;
		}
		final int p = position - 1;

		// handle empty placeholder for main ingredients first
		if (isMandatoryItemsEmptyPosition(p)) {
			return 5;
		}

		// handle main ingredient view type
		if (isMandatoryItemPosition(p)) {
			return 3;
		}
		// The main section always takes at least one row, so with no mandatory items the on-stock
		// header is at 2.
		final int headerPosition = Math.max(getMandatory().size(), 1) + 1;
		if (position == headerPosition) {
			return 2;
		}

		final int onStockPosition = position - (headerPosition + 1);

		// handle empty placeholder for on-stock ingredients
		if (isStockItemsEmptyPosition(onStockPosition)) {
			return 6;
		}

		// handle on-stock ingredient view type
		if (hasMaybeOnStockIngredients() && isMaybeOnStockPosition(onStockPosition)) {
			return 4;
		}
		return -1;
	}

	@Derived private boolean isStockItemsEmptyPosition(int position) {
		return position == 0 && getStock().isEmpty();
	}

	@Derived private boolean isMandatoryItemsEmptyPosition(int position) {
		return position == 0 && getMandatory().isEmpty();
	}

	@Derived private boolean isMandatoryItemPosition(int position) {
		return position < getMandatory().size();
	}

	@Derived private boolean isMaybeOnStockPosition(int position) {
		return position < getStock().size();
	}

	//endregion
}
