package ch.evtevex.bring.activities.templates.templatecreate.selectimage;

import com.google.common.collect.Lists;

import java.util.List;

import org.immutables.value.Value;

@Value.Immutable
abstract class BringTemplateSelectImageViewState {

	/**
	 * This list order is the grid order after the custom tile at position 0.
	 */
	@Value.Default
	List<Integer> getStockImages() {
		return Lists.newArrayList(2131231786,
				2131231781,
				2131231790,
				2131231780,
				2131231782,
				2131231785,
				2131231783,
				2131231784,
				2131231788,
				2131231789);
	}

	@Value.Default
	boolean closeView() {
		return false;
	}

	// Adapter configuration
	public int getItemCount() {
		// correct for custom image selection at position zero
		return getStockImages().size() + 1;
	}

	public int getViewType(int index) {
		// 0 is the custom tile and 1 is a stock tile. These values must match the adapter's
		// switch.
		return (index == 0) ? 0 : 1;
	}

	public int getSelectImageViewAt(int index) {
		if (index == 0) {
			// first item is custom picture
			return -1;
		} else {
			// Positions are shifted by one for the custom tile, so position 3 maps to stock image
			// index 2.
			return getStockImages().get(index - 1);
		}
	}
}
