/*
 * Supplies the paint for an ordinary or current page dot.
 */
package ch.evtevex.bring.views;

import android.graphics.Paint;

public interface BringPageIndicatorDrawer {

	public Paint getPaintForPage(int position);

	public Paint getPaintForCurrentPage(int position);
}
