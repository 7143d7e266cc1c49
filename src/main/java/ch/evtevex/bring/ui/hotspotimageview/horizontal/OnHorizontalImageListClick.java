/*
 * Callback that reports the clicked list position as an int index.
 */
package ch.evtevex.bring.ui.hotspotimageview.horizontal;

public interface OnHorizontalImageListClick
{
	void onClick(int position);
}
