package ch.evtevex.bring.views;

/**
 * Implemented by listeners that react to keyboard height changes; the orientation is passed with
 * each height.
 */
public interface KeyboardHeightObserver {

	/**
	 * Called when the keyboard height has changed.
	 */
	void onKeyboardHeightChanged(int height, int orientation);
}
