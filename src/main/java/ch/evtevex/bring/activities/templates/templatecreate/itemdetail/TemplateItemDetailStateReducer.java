/*
 * State transitions for the template item detail screen, each a small object whose reduce takes
 * the current view state and returns the next. Most reducers copy the previous state through
 * fromPreviousState, which also clears the loading flag, and replace only the template item view
 * model. GeneralInformation instead rebuilds the general view model and leaves loading as it was.
 * The three setter reducers return the very same state instance when nothing would change, so a
 * caller can compare by identity. toString prints the reducer's class and fields for logging.
 */
package ch.evtevex.bring.activities.templates.templatecreate.itemdetail;

import ch.evtevex.bring.activities.templates.common.ImmutableTemplateItemViewModel;
import ch.evtevex.bring.activities.templates.common.TemplateItemViewModel;
import ch.evtevex.bring.base.activities.base.BringMviReducer;
import ch.evtevex.bring.lib.model.BringUser;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

interface TemplateItemDetailStateReducer extends BringMviReducer<TemplateItemDetailViewState> {

	class Init implements TemplateItemDetailStateReducer {

		private final TemplateItemDetailViewState templateItemDetailViewState;

		Init(TemplateItemDetailViewState templateItemDetailViewState) {
			this.templateItemDetailViewState = templateItemDetailViewState;
		}

		/**
		 * Takes the item model and the current list uuid from the supplied state but keeps the
		 * general view model of the current one. For example, a previously loaded modifying user
		 * survives re-initialisation.
		 */
		@Override
		public TemplateItemDetailViewState reduce(final TemplateItemDetailViewState state) {
			return TemplateItemDetailViewState.fromPreviousState(state)
					.templateItemViewModel(templateItemDetailViewState.templateItemViewModel())
					.currentListUuid(templateItemDetailViewState.currentListUuid())
					.build();
		}

		@Override
		public String toString() {
			return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
		}
	}

	class AssignedSection implements TemplateItemDetailStateReducer {

		private final String assignedSectionKey;

		AssignedSection(String assignedSectionKey) {
			this.assignedSectionKey = assignedSectionKey;
		}

		@Override
		public TemplateItemDetailViewState reduce(TemplateItemDetailViewState state) {
			final TemplateItemViewModel viewModel = state.templateItemViewModel();
			// StringUtils.equals is null-safe. A null key against a null sectionKey counts as
			// equal and returns the state untouched, loading flag included.
			if (StringUtils.equals(viewModel.sectionKey(), assignedSectionKey)) {
				return state;
			}
			// Immutable models are copied with from(), so every other item field carries over and
			// only altSection changes.
			final ImmutableTemplateItemViewModel updatedViewModel = ImmutableTemplateItemViewModel.builder()
					.from(viewModel)
					.altSection(assignedSectionKey)
					.build();
			return TemplateItemDetailViewState.fromPreviousState(state)
					.templateItemViewModel(updatedViewModel)
					.build();
		}

		@Override
		public String toString() {
			return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
		}
	}


	class AssignedIcon implements TemplateItemDetailStateReducer {

		private final String assignedIconKey;

		AssignedIcon(String assignedIconKey) {
			this.assignedIconKey = assignedIconKey;
		}

		@Override
		public TemplateItemDetailViewState reduce(TemplateItemDetailViewState state) {
			final TemplateItemViewModel viewModel = state.templateItemViewModel();
			// Same short-circuit as the section reducer: assigning the icon that is already set,
			// say "x" over "x", yields the identical state instance.
			if (StringUtils.equals(viewModel.getAltIcon(), assignedIconKey)) {
				return state;
			}
			final ImmutableTemplateItemViewModel updatedViewModel = ImmutableTemplateItemViewModel.builder()
					.from(viewModel)
					.altIcon(assignedIconKey)
					.build();
			return TemplateItemDetailViewState.fromPreviousState(state)
					.templateItemViewModel(updatedViewModel)
					.build();
		}

		@Override
		public String toString() {
			return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
		}
	}

	class Specification implements TemplateItemDetailStateReducer {

		private final String specification;

		Specification(String specification) {
			this.specification = specification;
		}

		@Override
		public TemplateItemDetailViewState reduce(TemplateItemDetailViewState state) {
			final TemplateItemViewModel viewModel = state.templateItemViewModel();
			// An unchanged spec returns the state as it is, so the loading flag is not cleared in
			// that case.
			if (StringUtils.equals(viewModel.getSpec(), specification)) {
				return state;
			}
			final ImmutableTemplateItemViewModel updatedViewModel = ImmutableTemplateItemViewModel.builder()
					.from(viewModel)
					.spec(specification)
					.build();
			return TemplateItemDetailViewState.fromPreviousState(state)
					.templateItemViewModel(updatedViewModel)
					.build();
		}

		@Override
		public String toString() {
			return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
		}
	}

	class ClearSpecification implements TemplateItemDetailStateReducer {

		ClearSpecification() {
		}

		@Override
		public TemplateItemDetailViewState reduce(TemplateItemDetailViewState state) {
			final TemplateItemViewModel viewModel = state.templateItemViewModel();
			// There is no equality check here. Even an already empty spec produces a fresh state,
			// with loading reset to false.
			final ImmutableTemplateItemViewModel updatedViewModel = ImmutableTemplateItemViewModel.builder()
					.from(viewModel)
					.spec("")
					.build();
			return TemplateItemDetailViewState.fromPreviousState(state)
					.templateItemViewModel(updatedViewModel)
					.build();
		}

		@Override
		public String toString() {
			return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
		}
	}

	class GeneralInformation implements TemplateItemDetailStateReducer {

		private final boolean loading;
		private final boolean error;
		private final boolean purchase;
		private final String humanReadableModificationDate;
		private final BringUser userByPublicUuid;

		/**
		 * All five values go straight into the general view model on reduce; none of them is
		 * checked for null.
		 */
		public GeneralInformation(boolean loading, boolean error, boolean purchase, BringUser userByPublicUuid, String humanReadableModificationDate) {
			this.loading = loading;
			this.error = error;
			this.purchase = purchase;
			this.userByPublicUuid = userByPublicUuid;
			this.humanReadableModificationDate = humanReadableModificationDate;
		}

		/**
		 * Shorthand for loading or error updates. It sets putOnList to false and uses an empty
		 * BringUser and an empty date string.
		 */
		public GeneralInformation(boolean loading, boolean error) {
			this.loading = loading;
			this.error = error;
			this.purchase = false;
			this.userByPublicUuid = new BringUser();
			this.humanReadableModificationDate = "";
		}

		@Override
		public TemplateItemDetailViewState reduce(TemplateItemDetailViewState state) {
			final ImmutableItemDetailGeneralViewModel.Builder generalViewModelBuilder = ImmutableItemDetailGeneralViewModel.builder()
					.loading(loading)
					.error(error);
			generalViewModelBuilder.putOnList(purchase);
			generalViewModelBuilder.modifyingUser(userByPublicUuid);
			generalViewModelBuilder.lastModificationHumanReadable(humanReadableModificationDate);

			// Builds from the state directly rather than through fromPreviousState, so the
			// screen's own loading flag is left as it was. The loading argument lands only in the
			// general view model, and the item model and list uuid are kept.
			return ImmutableTemplateItemDetailViewState.builder()
					.from(state)
					.itemDetailGeneralViewModel(generalViewModelBuilder.build())
					.build();
		}

		@Override
		public String toString() {
			return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
		}
	}
}
