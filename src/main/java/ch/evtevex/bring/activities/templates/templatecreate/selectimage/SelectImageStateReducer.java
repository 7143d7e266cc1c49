/*
 * Defines the state transitions the presenter folds over. Init keeps the previous state object,
 * ImageSelectionFailed rebuilds an equal copy, and ImageSelectionSuccessful and DeleteImage both
 * copy the state with closeView set to true. No reducer changes the stock image list.
 */
package ch.evtevex.bring.activities.templates.templatecreate.selectimage;

import ch.evtevex.bring.base.activities.base.BringMviReducer;

interface SelectImageStateReducer extends BringMviReducer<BringTemplateSelectImageViewState> {

	class Init implements SelectImageStateReducer {

		Init() {}

		@Override
		public BringTemplateSelectImageViewState reduce(BringTemplateSelectImageViewState previousState) {
			return previousState;
		}
	}

	class ImageSelectionSuccessful implements SelectImageStateReducer {
		@Override
		public BringTemplateSelectImageViewState reduce(BringTemplateSelectImageViewState previousState) {
			return ImmutableBringTemplateSelectImageViewState.builder().from(previousState).closeView(true).build();
		}
	}

	class ImageSelectionFailed implements SelectImageStateReducer {
		@Override
		public BringTemplateSelectImageViewState reduce(BringTemplateSelectImageViewState previousState) {
			// The copy keeps closeView and the stock images, so a failure after a success leaves
			// closeView true.
			return ImmutableBringTemplateSelectImageViewState.builder().from(previousState).build();
		}
	}

	class DeleteImage implements SelectImageStateReducer {

		DeleteImage() {}

		@Override
		public BringTemplateSelectImageViewState reduce(BringTemplateSelectImageViewState previousState) {
			return ImmutableBringTemplateSelectImageViewState.builder().from(previousState).closeView(true).build();
		}
	}
}
