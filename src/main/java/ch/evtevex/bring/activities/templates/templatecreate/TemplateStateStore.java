/*
 * Holds the editor's current state plus two restore points: the initial state set by newTemplate
 * or editTemplate, and a snapshot taken by startTransaction. apply runs a reducer on the current
 * state. rollback returns to the snapshot or, when there is none, to the initial state.
 */
package ch.evtevex.bring.activities.templates.templatecreate;

import timber.log.Timber;

public class TemplateStateStore {


	private TemplateState initialState;
	private TemplateState currentState;
	private TemplateState previousState;

	public TemplateStateStore() {
		Timber.d("CreateTemplateStore() called");
		// templateImageUri is set explicitly because TemplateState gives it no default.
		initialState = ImmutableTemplateState.builder()
				.templateAuthor("")
				.templateName("")
				.templateDescription("")
				.templateImageUri("")
				.templateLink("")
				.itemsViewModel(ImmutableItemsViewModel.builder().build())
				.build();
		currentState = initialState;
	}

	public void newTemplate() {
		Timber.d("newTemplate() called with");
		reset();
	}


	public void editTemplate(TemplateStateReducer.EditStateCreate edit) {
		Timber.d("editTemplate() called with: edit = [ %s ]", edit);

		reset();
		// reduce also sets currentState as a side effect; the next line repeats that so both
		// fields hold the edited state.
		initialState = reduce(initialState, edit);
		currentState = initialState;
	}

	public TemplateState getCurrentState() {
		return currentState;
	}

	/**
	 * Whatever state is passed in, the result replaces currentState.
	 */
	public TemplateState reduce(TemplateState state, TemplateStateReducer reducer) {
		currentState = reducer.reduce(state);
		return currentState;
	}

	public void apply(TemplateStateReducer reducer) {
		currentState = reduce(currentState, reducer);
	}

	public TemplateState getInitialState() {
		return initialState;
	}


	public void startTransaction() {
		previousState = currentState;
	}

	/**
	 * previousState is kept after a rollback, so repeated rollbacks return to the same snapshot
	 * until the next startTransaction or reset.
	 */
	public void rollback() {
		if (previousState == null) {
			currentState = initialState;
		} else {
			currentState = previousState;
		}
	}

	private void reset() {
		initialState = ImmutableTemplateState.builder()
				.templateAuthor("")
				.templateName("")
				.templateDescription("")
				.templateImageUri("")
				.templateLink("")
				.itemsViewModel(ImmutableItemsViewModel.builder().build())
				.build();
		currentState = initialState;
		// Dropping the snapshot makes a later rollback fall back to the fresh initial state.
		previousState = null;
	}
}
