/*
 * Reducers that each turn one event into a new BringTemplateCreateViewState. Every reducer starts
 * from fromPreviousState, which clears the wait flag and both save results. A reducer that sets
 * one of these flags is therefore the only one setting it in the result. PleaseWait, SaveSuccess
 * and SaveError each set exactly one flag and ClearState sets none. The other two replace the
 * nested TemplateState, either with a given value or with one derived from the current value.
 */
package ch.evtevex.bring.activities.templates.templatecreate;

import ch.evtevex.bring.base.activities.base.BringMviReducer;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public interface CreateTemplateStateReducer extends BringMviReducer<BringTemplateCreateViewState> {

    // Initializing state reducer
    class InitStateCreate implements CreateTemplateStateReducer {

        /**
         * Takes the place of the current template state entirely, unlike TemplateChange, which
         * derives the new one from the current one.
         */
        private final TemplateState tempalteState;

        InitStateCreate(TemplateState tempalteState) {
            this.tempalteState = tempalteState;
        }

        @Override
        public BringTemplateCreateViewState reduce(BringTemplateCreateViewState state) {
            return BringTemplateCreateViewState.fromPreviousState(state).templateState(tempalteState).build();
        }

        @Override
        public String toString() {
            return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
        }
    }

    // Updating Template State reducer
    class TemplateChange implements CreateTemplateStateReducer {

        /**
         * Reducer applied one level down, to the nested TemplateState rather than to the whole
         * view state.
         */
        final TemplateStateReducer templateStateReducer;

        TemplateChange(TemplateStateReducer templateStateReducer) {
            this.templateStateReducer = templateStateReducer;
        }

        @Override
        public BringTemplateCreateViewState reduce(BringTemplateCreateViewState state) {
            // The nested reducer sees the current template state; the outer reset happens
            // afterwards, so any template edit also dismisses a shown save error or success.
            final TemplateState newState = templateStateReducer.reduce(state.templateState());
            return BringTemplateCreateViewState.fromPreviousState(state).templateState(newState).build();
        }
    }

    class SaveSuccess implements CreateTemplateStateReducer {

        @Override
        public BringTemplateCreateViewState reduce(BringTemplateCreateViewState state) {
            // fromPreviousState has already cleared pleaseWait, so a success also ends the waiting
            // indicator.
            return BringTemplateCreateViewState.fromPreviousState(state).saveTemplateSuccessful(true).build();
        }

        @Override
        public String toString() {
            return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
        }
    }

    class SaveError implements CreateTemplateStateReducer {

        private final BringTemplateCreateViewState.SaveTemplateError saveError;

        SaveError(BringTemplateCreateViewState.SaveTemplateError saveError) {this.saveError = saveError;}

        @Override
        public BringTemplateCreateViewState reduce(BringTemplateCreateViewState state) {
            // Example: a state with pleaseWait true, reduced by SaveError(OFFLINE), yields
            // pleaseWait false, saveTemplateError OFFLINE and saveTemplateSuccessful false.
            return BringTemplateCreateViewState.fromPreviousState(state).saveTemplateError(saveError).build();
        }

        @Override
        public String toString() {
            return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
        }
    }

    /**
     * Reducer to remove one shot notification flags.
     */
    class ClearState implements CreateTemplateStateReducer {

        @Override
        public BringTemplateCreateViewState reduce(BringTemplateCreateViewState state) {
            // This also resets pleaseWait, not only the one-shot save results, because it is
            // exactly what fromPreviousState does.
            return BringTemplateCreateViewState.fromPreviousState(state).build();
        }

    }

    final class PleaseWait implements CreateTemplateStateReducer {

        @Override
        public String toString() {
            return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
        }

        @Override
        public BringTemplateCreateViewState reduce(BringTemplateCreateViewState state) {
            // The reset runs before the flag is set, so entering the wait state also drops any
            // earlier save error or success.
            return BringTemplateCreateViewState.fromPreviousState(state).pleaseWait(true).build();
        }
    }
}
