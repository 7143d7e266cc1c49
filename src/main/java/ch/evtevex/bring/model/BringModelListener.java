/*
 * Callbacks BringModel invokes after changes and user item additions or removals.
 */
package ch.evtevex.bring.model;

public interface BringModelListener {

    void modelChanged();

    void userItemAdded(BringItem item);

    void userItemRemoved(BringItem item);

}
