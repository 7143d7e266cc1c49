/*
 * Immutable view state for the template-creation screen: the template being edited, a wait flag,
 * and the result of the last save attempt. The Immutables processor generates the concrete class
 * and builder. Reducers build each new state through fromPreviousState, so the wait flag and save
 * results last for one state only.
 */
package ch.evtevex.bring.activities.templates.templatecreate;

import com.google.common.base.Optional;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.immutables.value.Value;

@Value.Immutable
public abstract class BringTemplateCreateViewState {
    enum SaveTemplateError {
        NO_NAME, GENERIC_ERROR, OFFLINE, NO_ITEMS
    }

    /**
     * Has no default, so the generated builder will not build a state unless a template state has
     * been set.
     */
    abstract TemplateState templateState();

    @Value.Default
    boolean pleaseWait() {
        return false;
    }

    /**
     * Absent means no save error is pending; present holds the one error from the last failed
     * save.
     */
    abstract Optional<SaveTemplateError> saveTemplateError();

    @Value.Default
    boolean saveTemplateSuccessful() {
        return false;
    }

    /**
     * Builder seeded from the previous state, with the wait flag and the
     * one-shot save results reset.
     */
    static ImmutableBringTemplateCreateViewState.Builder fromPreviousState(BringTemplateCreateViewState state) {
        // from(state) copies every attribute first, so the three setters that follow override the
        // copied values and keep the template state.
        return ImmutableBringTemplateCreateViewState.builder().from(state)
                .pleaseWait(false)
                // reset values for new processing
                .saveTemplateError(Optional.<SaveTemplateError> absent())
                .saveTemplateSuccessful(false);
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).append("templateState", this.templateState())
                .append("pleaseWait", this.pleaseWait())
                .append("saveTemplateSuccessful", this.saveTemplateSuccessful())
                .append("saveTemplateError", this.saveTemplateError()).toString();
    }
}
