package ch.evtevex.bring.lib.model;

/**
 * Called synchronously from model methods, often while the model's lock is held.
 */
public interface BringModelListener {

	void modelChanged();

	void modelReinitialized();

	void userItemAdded(BringItem item);

	void userItemRemoved(BringItem item);

}
