/*
 * Describes the select-image screen: the default list of stock template drawables, a flag to close
 * the screen, and how these map to adapter positions, with one custom-image slot ahead of the
 * stock images.
 */
package ch.evtevex.bring.activities.templates.templatecreate.selectimage;

import ch.evtevex.bring.R;

import com.google.common.collect.Lists;

import java.util.List;

import org.immutables.value.Value;

@Value.Immutable
abstract class BringTemplateSelectImageViewState {

	@Value.Default
	List<Integer> getStockImages() {
		return Lists.newArrayList(R.drawable.template_bring_everyday,
				R.drawable.template_bring_brunch,
				R.drawable.template_bring_recipe,
				R.drawable.template_bring_baking,
				R.drawable.template_bring_dinner,
				R.drawable.template_bring_dinner_pasta,
				R.drawable.template_bring_dinner_fish,
				R.drawable.template_bring_dinner_meat,
				R.drawable.template_bring_household,
				R.drawable.template_bring_market);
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
		return (index == 0) ? 0 : 1;
	}

	public int getSelectImageViewAt(int index) {
		if (index == 0) {
			// first item is custom picture
			return -1;
		} else {
			// With ten default stock images there are eleven positions; index 0 is the custom row,
			// so index 1 returns the first stock drawable and index 10 the last.
			return getStockImages().get(index - 1);
		}
	}
}
