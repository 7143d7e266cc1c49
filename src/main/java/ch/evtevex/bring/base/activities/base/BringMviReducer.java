package ch.evtevex.bring.base.activities.base;

/**
 * One step of the state fold: it takes the previous state and returns the next one.
 */
public interface BringMviReducer<T> {
    /**
     * Calculates the new view state from the previous one.
     *
     * @return the new {@code ViewState}
     */
    T reduce(T previousState);
}
