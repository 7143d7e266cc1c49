/*
 * Immutable view state of the item detail screen. Its concrete values come from the
 * Immutables-built class ImmutableTemplateItemDetailViewState.
 */
package ch.evtevex.bring.activities.templates.templatecreate.itemdetail;

import ch.evtevex.bring.activities.templates.common.TemplateItemViewModel;

import org.immutables.value.Value;

@Value.Immutable
abstract class TemplateItemDetailViewState {

	abstract boolean loading();

	abstract TemplateItemViewModel templateItemViewModel();

	abstract String currentListUuid();

	abstract ItemDetailGeneralViewModel itemDetailGeneralViewModel();

	/**
	 * Returns a copy of a state with loading forced to false, for reducers to override further
	 * fields.
	 */
	static ImmutableTemplateItemDetailViewState.Builder fromPreviousState(TemplateItemDetailViewState state) {
		return ImmutableTemplateItemDetailViewState.builder().from(state)
				.loading(false);
	}
}
