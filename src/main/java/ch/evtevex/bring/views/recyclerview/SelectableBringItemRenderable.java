package ch.evtevex.bring.views.recyclerview;

/**
 * An item of a selectable item grid (template item picker, assign-icon grid): identified by its key,
 * shown with its name, and marked when selected.
 */
public interface SelectableBringItemRenderable {

	String getKey();

	String getName();

	boolean isSelected();
}
